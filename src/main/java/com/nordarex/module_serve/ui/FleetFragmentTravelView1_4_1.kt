/*
 * Pins a child 8 dp below tvRoute and 16 dp from the parent's start, and also links its bottom to
 * the parent's bottom with an 18 dp margin, so it is constrained on both vertical sides.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_4_1(
    private val tvRoute: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvRoute.bottom, margin = 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 18.dp)
    }
}
