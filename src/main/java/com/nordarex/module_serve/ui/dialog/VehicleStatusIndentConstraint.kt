/*
 * Uses the same vertical rule as VehicleStatusConstraint, 8dp below vehicleStatus. The child
 * starts 108dp from the parent's start, to the right of children placed at 20dp.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VehicleStatusIndentConstraint(private val vehicleStatus: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(vehicleStatus.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 108.dp)
    }

}
