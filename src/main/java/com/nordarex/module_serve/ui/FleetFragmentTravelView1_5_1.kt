/*
 * Puts a child 9 dp below tvRoute and 4 dp after the end of tvSetOutStatus, so it follows that
 * element horizontally and its start shifts whenever that element's width changes.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_5_1(
    private val tvRoute: ConstrainedLayoutReference,
    private val tvSetOutStatus: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvRoute.bottom, margin = 9.dp)
        constrainAs.start.linkTo(tvSetOutStatus.end, margin = 4.dp)
    }
}
