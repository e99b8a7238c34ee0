/*
 * Constraint lambda for a ConstraintLayout child: when passed to constrainAs, it ties the child's
 * top edge to the bottom edge of the given divider reference.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the top 175dp below [divider].
 */
internal class ButtonTopConstraint(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    @Suppress("MagicNumber")
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(divider.bottom, margin = 175.dp)
    }
}
