/*
 * Constrains a child to sit 6 dp below the element referenced by ivIcon and 16 dp from the
 * parent's start edge, so its vertical position follows that icon.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

class FleetFragmentTravelView1_3_1(
    private val ivIcon: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivIcon.bottom, margin = 6.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 16.dp)
    }
}
