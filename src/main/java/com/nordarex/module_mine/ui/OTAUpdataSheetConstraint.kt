/*
 * Constraint block that stretches a sheet from the parent's top down to a bottom edge chosen by
 * the selected page.
 */
package com.nordarex.module_mine.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class OTAUpdataSheetConstraint(private val activity: OTAUpdataActivity, private val bottomV:Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        // bottomV.element is read at call time, so it must be assigned first. With selectPos 0 or
        // 1 the sheet stops at the bottom bar's top; with 2 or 3 it reaches the parent bottom.
        val bottom = if (activity.mViewModel.selectPos<=1) bottomV.element.top else constrainScope.parent.bottom
        constrainScope.run { this.bottom.linkTo(bottom) }
        constrainScope.height = Dimension.fillToConstraints
    }
}
