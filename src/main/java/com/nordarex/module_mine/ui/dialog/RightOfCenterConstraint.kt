/*
 * Constrains a Compose ConstraintLayout child to span from vCenter's start to the parent's end,
 * stretched between vCenter's top and bottom.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class RightOfCenterConstraint(
    private val vCenter: Ref.ObjectRef<ConstrainedLayoutReference>
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(vCenter.element.start)
            end.linkTo(parent.end)
            top.linkTo(vCenter.element.top)
            bottom.linkTo(vCenter.element.bottom)
            // Both dimensions fill the area between the linked edges instead of following content
            // size.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
