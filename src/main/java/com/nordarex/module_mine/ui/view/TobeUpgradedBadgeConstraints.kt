/*
 * Positions an element against the parent's end edge, 8dp in, and centres it vertically on the
 * rowTitle reference, as a constrainAs block.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

private class TobeUpgradedBadgeConstraints(
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>,
) : Function1<ConstrainScope, Unit> {
    //靠右，与标题行纵向对齐
    override fun invoke(p1: ConstrainScope) {
        // rowTitle.element is read only when invoked, so the title reference must be assigned
        // before this runs.
        p1.top.linkTo(rowTitle.element.top)
        p1.bottom.linkTo(rowTitle.element.bottom)
        p1.end.linkTo(p1.parent.end, margin = 8.dp)
    }
}
