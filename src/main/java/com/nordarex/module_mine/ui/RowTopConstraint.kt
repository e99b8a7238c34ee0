package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Aligns the bottom with the bottom of [row].
 */
internal class RowTopConstraint(private val row: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the bottom edge is linked, so this element lines up with the row's baseline edge.
        scope.bottom.linkTo(row.bottom)
    }
}
