/*
 * Constraint block that places an element 16 dp below the parent's top and 16 dp in from the
 * parent's start edge.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp

internal object ACSlideTemperatureTopAndStartConstraint : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 16.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
    }
}
