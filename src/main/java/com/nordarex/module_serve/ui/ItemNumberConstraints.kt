/*
 * Ends the number 48 dp from the parent's end, 24 dp above bottom, leaving room for the unit text.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * number constraints
 */
object ItemNumberConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, 24.dp)
        end.linkTo(parent.end, 48.dp)
    }
}
