/*
 * Constraint block that places an element 20 dp below the parent's top and leaves its horizontal
 * position unconstrained.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp

internal object ACSlideTemperatureTopConstraint : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 20.dp)
    }
}
