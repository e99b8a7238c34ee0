/*
 * Places a ConstraintLayout child at a fixed offset from the parent's top-start corner, 22 dp down
 * and 58 dp in from the start edge.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object FleetFragmentTravelView1_2 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 22.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 58.dp)
    }
}
