/*
 * Places a composable's top 15dp below the given reference and leaves its horizontal position
 * unconstrained.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowTimeValue(private val carTimeValue: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // With no start or end link, the horizontal position is left to the layout's defaults.
        constrainAs.top.linkTo(carTimeValue.bottom, 15.dp)
    }
}
