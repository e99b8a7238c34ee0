/*
 * Places a composable 4dp below the given reference and 20dp from the parent's start edge, for use
 * as a constrainAs block.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowElectricityLevelKey(private val carElectricityLevelKey: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(carElectricityLevelKey.bottom, 4.dp)
            // Start links to the parent rather than the reference, so the reference's width never
            // shifts it.
            constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}
