package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal object DeleteKeyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // No vertical link is set, so the text sits at the parent's top.
            start.linkTo(parent.start, 0.dp)
        }
    }
}
