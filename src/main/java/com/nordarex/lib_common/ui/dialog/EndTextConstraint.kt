/*
 * Places a composable between the end of the referenced center view and the parent's end,
 * vertically centered on the parent and stretched across that span.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import kotlin.jvm.internal.Ref

internal class EndTextConstraint(
    private val tvCenter: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // tvCenter.element is read when invoke runs, so the reference must be assigned before the
        // constraints are applied.
        constrainAs.start.linkTo(tvCenter.element.end)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.width = Dimension.fillToConstraints
    }
}
