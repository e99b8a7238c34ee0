/*
 * Pins a composable to its parent's top and bottom, which centers it vertically, and sets its end
 * 16dp in from the parent's end.
 */
package com.nordarex.module_msg.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object NotificationEndConstraint16 : (ConstrainScope) -> Unit {
    override fun invoke(main: ConstrainScope) {
        with(main) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
