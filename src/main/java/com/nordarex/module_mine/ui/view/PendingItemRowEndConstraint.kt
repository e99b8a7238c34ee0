/*
 * Centres a child vertically on the rowTitle row by linking its top and bottom to rowTitle's
 * edges, and places its end 8.dp in from the parent's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

private class PendingItemRowEndConstraint(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(rowTitle.element.top)
        constrainAs.bottom.linkTo(rowTitle.element.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end, 8.dp)
    }
}
