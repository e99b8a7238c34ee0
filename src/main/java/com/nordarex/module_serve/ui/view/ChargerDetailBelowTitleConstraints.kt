/*
 * Constraint block that places an element 16dp below the title reference it holds and aligns it to
 * the parent's start edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ChargerDetailBelowTitleConstraints(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        // The 16dp margin is the only gap between the title row and the spec line.
        scope.top.linkTo(title.bottom, 16.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
