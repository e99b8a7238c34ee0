/*
 * Constraint block for Compose ConstraintLayout that pins an element under the title reference,
 * with 16dp margins on both sides.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AcPageBelowTitleConstraints(
    private val tvTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // There is no top margin, so the element starts right at the title's bottom edge.
            top.linkTo(tvTitle.bottom)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
