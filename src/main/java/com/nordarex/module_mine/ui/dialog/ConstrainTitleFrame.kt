/*
 * Constraint lambda that ties a composable's top and bottom to tvTitle's, which centres it
 * vertically on the title row, and aligns its end with the parent's end.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ConstrainTitleFrame(
    private val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(tvTitle.element.top)
        constrainAs.bottom.linkTo(tvTitle.element.bottom)
        // Only the end edge is set horizontally, so the composable sits flush right.
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
