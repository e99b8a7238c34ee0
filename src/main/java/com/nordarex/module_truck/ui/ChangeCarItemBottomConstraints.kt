/*
 * Constraint block that pins a layout item's bottom edge 47 dp above its parent's bottom edge.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ChangeCarItemBottomConstraints:(ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            bottom.linkTo(parent.bottom, 47.dp)
        }
    }

}
