/*
 * Places a composable between the parent's start and the start of the referenced center view,
 * vertically centered on the parent and stretched across that span.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import kotlin.jvm.internal.Ref

internal class StartTextConstraint(
    private val tvCenter: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // tvCenter.element is read when invoke runs, so the reference must be assigned before the
        // constraints are applied.
        constrainAs.end.linkTo(tvCenter.element.start)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
