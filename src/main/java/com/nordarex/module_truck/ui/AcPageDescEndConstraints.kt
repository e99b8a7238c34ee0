/*
 * The end-side counterpart of AcPageDescConstraints: an end-aligned element that spans the
 * vertical gap between the title and the description.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AcPageDescEndConstraints(
    private val tvTitle: ConstrainedLayoutReference,
    private val tvDesc: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // There is no start link, so the element hugs the parent's end edge.
            height = Dimension.fillToConstraints
            top.linkTo(tvTitle.bottom)
            end.linkTo(parent.end)
            bottom.linkTo(tvDesc.top)
        }
    }
}
