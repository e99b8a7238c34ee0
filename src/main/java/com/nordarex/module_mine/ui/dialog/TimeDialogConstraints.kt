/*
 * Places an element to the right of a center-line reference, vertically aligned with it and
 * stretched to the parent's end.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

private class TimeDialogConstraints(
    private val centerLine: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The reference is read when the constraints are applied, so the ObjectRef must
            // already hold it by then.
            top.linkTo(centerLine.element.top)
            bottom.linkTo(centerLine.element.bottom)
            end.linkTo(parent.end)
            start.linkTo(centerLine.element.end, margin = 24.dp)
            width = Dimension.fillToConstraints
        }
    }
}
