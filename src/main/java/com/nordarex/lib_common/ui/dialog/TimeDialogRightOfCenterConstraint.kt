/*
 * Constraint block that places an element between the end of the element held in tvCenter and the
 * parent's end, centred vertically in the parent.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

internal class TimeDialogRightOfCenterConstraint(
    private val tvCenter: Ref.ObjectRef<ConstrainedLayoutReference>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // tvCenter.element must already be set when this block runs.
            start.linkTo(tvCenter.element.end)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // The width fills the whole gap.
            width = Dimension.fillToConstraints
        }
    }
}
