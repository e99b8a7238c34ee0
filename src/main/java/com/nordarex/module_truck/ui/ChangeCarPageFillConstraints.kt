/*
 * Constraint block that pins an item's top and start to the parent's top and start, without
 * margins.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

object ChangeCarPageFillConstraints:(ConstrainScope) -> Unit{
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }

}
