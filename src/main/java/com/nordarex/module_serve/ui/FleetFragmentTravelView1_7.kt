/*
 * Anchors a child to the parent's top-end corner, 16 dp from each edge; because it uses end rather
 * than right, it mirrors in right-to-left layouts.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

object FleetFragmentTravelView1_7 : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
    }
}
