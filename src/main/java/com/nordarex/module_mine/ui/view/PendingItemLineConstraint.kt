/*
 * Lays out a line whose top sits 14.dp below openLine's bottom, spanning horizontally from
 * rowTitle's start to the parent's end.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

private class PendingItemLineConstraint(
    private val openLine: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>
): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(openLine.element.bottom, 14.dp)
        constrainAs.start.linkTo(rowTitle.element.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width equal the gap between the start and end links rather
        // than the content width, so the line stretches across that whole gap.
        constrainAs.width = Dimension.fillToConstraints
    }
}
