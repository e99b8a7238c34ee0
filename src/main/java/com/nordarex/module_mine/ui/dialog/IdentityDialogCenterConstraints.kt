/*
 * Constrains a composable to span from the parent's start to the start of the shared vCenter
 * reference, matching vCenter's top and bottom; vCenter.element is read on each invoke, so it must
 * be set before layout.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class IdentityDialogCenterConstraints(private val vCenter: Ref.ObjectRef<ConstrainedLayoutReference>):
    (ConstrainScope)->Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            start.linkTo(parent.start)
            end.linkTo(vCenter.element.start)
            top.linkTo(vCenter.element.top)
            bottom.linkTo(vCenter.element.bottom)
            // Both dimensions stretch to fill the space between these links rather than wrapping
            // content.
            width=Dimension.fillToConstraints
            height= Dimension.fillToConstraints
        }
    }
}
