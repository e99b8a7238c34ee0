/*
 * Centres the yesterday label vertically in the parent and starts it 118dp from the parent's
 * start, which is 56dp after the title's start.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ElectricityTitleYesterdayConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, margin = 118.dp)
    }
}
