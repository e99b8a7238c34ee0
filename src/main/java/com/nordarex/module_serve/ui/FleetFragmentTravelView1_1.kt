/*
 * Constraint block that pins a composable 14dp in from its parent's top and start edges.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FleetFragmentTravelView1_1 : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = 14.dp)
            start.linkTo(parent.start, margin = 14.dp)
        }
    }
}
