/*
 * Constraint block that stretches an element vertically, from 64 dp below the parent's top down to
 * the parent's bottom.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object OTAUpdataFillConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, margin = 64.dp)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        // fillToConstraints makes the height span the gap between the two links instead of
        // wrapping the content.
        constrainScope.height = Dimension.fillToConstraints
    }
}
