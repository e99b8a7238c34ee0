/*
 * Constraint block that places an element between the parent's start and the start of the element
 * held in tvCenter, centred vertically in the parent.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

internal class TimeDialogCenterConstraint(
    private val tvCenter: Ref.ObjectRef<ConstrainedLayoutReference>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            // tvCenter.element must be set before this block runs.
            end.linkTo(tvCenter.element.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The width then spans exactly that gap.
            width = Dimension.fillToConstraints
        }
    }
}
