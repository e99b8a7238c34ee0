/*
 * Constraint block for a ConstraintLayout child: puts its top 2dp below the plate reference and
 * its start 20dp from the parent's start edge.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PlateConstraint(private val plate: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(plate.bottom, 2.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }

}
