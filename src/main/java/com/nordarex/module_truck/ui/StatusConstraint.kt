package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal object StatusConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Places the badge 10dp from the top and 20dp from the right edge.
            top.linkTo(parent.top, 10.dp)
            end.linkTo(parent.end, 20.dp)
        }
    }
}
