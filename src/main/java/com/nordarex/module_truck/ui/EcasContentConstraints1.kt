/*
 * Pins a composable 48 dp below the parent's top and links both its start and end to the parent's
 * edges, so it is centred horizontally.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EcasContentConstraints1 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(parent.top, margin = 48.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
