/*
 * ConstraintLayout block that places its element 72dp below the parent's top and, with start and
 * end each linked to the parent at 16dp, centers it inside a 16dp inset on both sides.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CalibrationViewConstraint8 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 72.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
    }
}
