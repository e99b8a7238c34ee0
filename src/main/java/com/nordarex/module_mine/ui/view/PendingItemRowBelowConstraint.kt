/*
 * Stacks a child under rowTitle: its top is 12.dp below rowTitle's bottom and its start lines up
 * with rowTitle's start, so both share one start edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class PendingItemRowBelowConstraint(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(rowTitle.element.bottom, 12.dp)
        constrainAs.start.linkTo(rowTitle.element.start)
    }
}
