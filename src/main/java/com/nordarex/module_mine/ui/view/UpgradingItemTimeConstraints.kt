/*
 * Places an element 10 dp below upgradeTime and stretches it from rowTitle's start edge to the
 * parent's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class UpgradingItemTimeConstraints(
    private val upgradeTime: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // Both references must be filled before invocation, or element!! throws.
        constrainScope.top.linkTo(upgradeTime.element!!.bottom, margin = 10.dp)
        constrainScope.start.linkTo(rowTitle.element!!.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // The width equals the distance between the start and end anchors, not the content width.
        constrainScope.width = Dimension.fillToConstraints
    }
}
