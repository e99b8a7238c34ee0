/*
 * Mirror of the center constraints: places a composable from the start of the shared vCenter
 * reference to the parent's end, matching vCenter's top and bottom and filling those bounds in
 * both dimensions.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class IdentityDialogEndConstraints(private val vCenter: Ref.ObjectRef<ConstrainedLayoutReference>):
    (ConstrainScope)->Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1){
            // Linking to vCenter's start rather than its end means this box also covers vCenter's
            // horizontal span.
            start.linkTo(vCenter.element.start)
            end.linkTo(parent.end)
            top.linkTo(vCenter.element.top)
            bottom.linkTo(vCenter.element.bottom)
            width=Dimension.fillToConstraints
            height= Dimension.fillToConstraints
        }
    }
}
