/*
 * Constraint block for a start-aligned element that fills the vertical gap from the title's bottom
 * to the description's top.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AcPageDescConstraints(
    private val tvTitle: ConstrainedLayoutReference,
    private val tvDesc: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            // The height comes from the top and bottom links below, not from the content.
            height = Dimension.fillToConstraints
            top.linkTo(tvTitle.bottom)
            bottom.linkTo(tvDesc.top)
        }
    }
}
