/*
 * Constraint block that places an item 6 dp below the given search view and aligns it to the
 * parent's start.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * This block takes the reference directly rather than through a holder, so the reference is fixed
 * when the block is built.
 */
class ChangeCarPageSearchConstraints(private val searchView:ConstrainedLayoutReference):(ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            top.linkTo(searchView.bottom,6.dp)
            start.linkTo(parent.start)
        }
    }
}
