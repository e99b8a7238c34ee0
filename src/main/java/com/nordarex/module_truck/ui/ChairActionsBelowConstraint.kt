/*
 * Places a composable 26dp below the referenced chair actions card and centres it horizontally
 * between the parent's start and end edges.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class ChairActionsBelowConstraint(
    private val chairActionsCard: Ref.ObjectRef<ConstrainedLayoutReference>,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The ref's element is read on each invoke, so it must already hold the card's reference
        // when layout runs.
        scope.top.linkTo(chairActionsCard.element.bottom, 26.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }

}
