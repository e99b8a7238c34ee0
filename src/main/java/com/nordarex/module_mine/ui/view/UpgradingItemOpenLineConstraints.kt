/*
 * Places an element 14 dp below openLine and stretches it from rowTitle's start edge to the
 * parent's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class UpgradingItemOpenLineConstraints(
    private val openLine: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Both references must be set when this runs, or element!! throws.
        constrainScope.top.linkTo(openLine.element!!.bottom, margin = 14.dp)
        constrainScope.start.linkTo(rowTitle.element!!.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // The width is the span between the start and end anchors, not the content's own width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
