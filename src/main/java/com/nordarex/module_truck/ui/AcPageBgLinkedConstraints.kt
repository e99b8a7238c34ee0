/*
 * Constraint block that anchors an element a fixed 350dp below the top of the background
 * reference, with 16dp margins on both sides.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AcPageBgLinkedConstraints(
    private val ivBg: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(ivBg.top, margin = 350.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // fillToConstraints makes the width span the parent minus both 16dp margins, instead
            // of wrapping the content.
            width = Dimension.fillToConstraints
        }
    }
}
