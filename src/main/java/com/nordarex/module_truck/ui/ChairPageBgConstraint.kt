/*
 * Pins a composable 175dp below the top and 108dp past the start of the referenced background
 * image, leaving its end and bottom unconstrained.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChairPageBgConstraint(
    private val ivBg: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(ivBg.element.top, 175.dp)
        scope.start.linkTo(ivBg.element.start, 108.dp)
    }
}
