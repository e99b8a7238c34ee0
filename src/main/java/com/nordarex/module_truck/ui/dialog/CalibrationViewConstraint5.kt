/*
 * ConstraintLayout block that places its element 101dp below the parent's top, centered
 * horizontally because start and end both link to the parent without margins.
 */
package com.nordarex.module_truck.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object CalibrationViewConstraint5 : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 101.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
