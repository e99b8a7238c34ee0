/*
 * Places a full-width element 14dp beneath the element held in openLine, starting at the title's
 * start.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

internal class ReserveItemOpenLineConstraints(private val openLine: Ref.ObjectRef<ConstrainedLayoutReference>,private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(openLine.element.bottom, margin = 14.dp)
            start.linkTo(rowTitle.element.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width across the span from the title's start to the
            // parent's end, instead of wrapping the content.
            width=Dimension.fillToConstraints
        }
    }
}
