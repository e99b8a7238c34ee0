/*
 * Constraint block that places a composable 84dp below its parent's top and 16dp in from its end
 * edge.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FleetFragmentTravelView1_10 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 84.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
