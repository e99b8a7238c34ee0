/*
 * Constrains a Compose ConstraintLayout child to span from the parent's start to vCenter's start,
 * stretched between vCenter's top and bottom.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class LeftOfCenterConstraint(
    private val vCenter: Ref.ObjectRef<ConstrainedLayoutReference>
) : Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            // vCenter.element is read each time the constraint runs, so it must already hold the
            // reference.
            end.linkTo(vCenter.element.start)
            top.linkTo(vCenter.element.top)
            bottom.linkTo(vCenter.element.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
