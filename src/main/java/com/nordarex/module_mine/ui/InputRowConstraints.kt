/*
 * Constraint lambda that stretches a child between two references and aligns its bottom with the
 * first one.
 */
package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the text field placed after [row] and ending at [divider].
 */
internal class InputRowConstraints(
    private val row: ConstrainedLayoutReference,
    private val divider: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints makes the width the span between the start and end links rather
            // than the content width.
            width = Dimension.fillToConstraints
            bottom.linkTo(row.bottom)
            start.linkTo(row.end)
            end.linkTo(divider.end)
        }
    }
}
