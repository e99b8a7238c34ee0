/*
 * Constraint block that anchors an item to the parent's top-left corner, 20 dp down and 24 dp in
 * from the start.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ChangeCarItemTopStartConstraints: (ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(parent.top,20.dp)
            start.linkTo(parent.start,24.dp)
        }
    }

}
