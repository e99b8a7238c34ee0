/*
 * Constraint block that stretches a composable across the area below the time row, from the
 * title's start edge to the parent's end and bottom.
 */
package com.nordarex.module_msg.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

class BodyConstraints(
    private val rowTime: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val tvTitle: Ref.ObjectRef<ConstrainedLayoutReference>
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The margins are 24dp below the time row, 20dp above the parent's bottom and 16dp from
        // its end; there is no start margin, so the body lines up with the title.
        constrainAs.top.linkTo(rowTime.element.bottom, margin = 24.dp)
        constrainAs.start.linkTo(tvTitle.element.start)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, margin = 20.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 16.dp)
        // fillToConstraints gives both dimensions the full linked span instead of the content
        // size, so the body grows and shrinks with the parent.
        constrainAs.height = Dimension.fillToConstraints
        constrainAs.width = Dimension.fillToConstraints
    }
}
