/*
 * Places a full-width element 14dp below the rowTime element, aligned with the title's start edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

internal class ReserveItemTimeConstraints(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>,private val rowTime: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(rowTitle.element.start)
            top.linkTo(rowTime.element.bottom, margin = 14.dp)
            end.linkTo(parent.end)
            // The width comes from the start and end anchors, so content is laid out within that
            // span rather than at its own measured width.
            width=Dimension.fillToConstraints
        }
    }
}
