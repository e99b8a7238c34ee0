/*
 * Places a composable 4dp below the given reference and 108dp from the parent's start edge, for
 * use as a constrainAs block.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowElectricityLevelValue(private val carElectricityLevelValue: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(carElectricityLevelValue.bottom, 4.dp)
            // The 108dp inset is shared with the mileage-value and indented position classes,
            // unlike the 20dp of the others.
            constrainAs.start.linkTo(constrainAs.parent.start, 108.dp)
    }
}
