/*
 * Anchors the divider to the parent's bottom and links both its sides to the parent's sides.
 */
package com.nordarex.module_serve.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * divider constraints
 */
object ItemDividerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
