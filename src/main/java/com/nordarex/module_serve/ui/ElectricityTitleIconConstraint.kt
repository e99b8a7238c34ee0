/*
 * Centres the icon vertically by linking its top and bottom to the parent's, and places its start
 * 14dp from the parent's start.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ElectricityTitleIconConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, margin = 14.dp)
    }
}
