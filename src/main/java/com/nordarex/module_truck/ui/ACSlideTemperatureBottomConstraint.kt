/*
 * Constraint block that pins an element's bottom 24 dp above the parent's bottom and centres it
 * horizontally by linking both its start and end to the parent.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp

internal object ACSlideTemperatureBottomConstraint : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 24.dp)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
