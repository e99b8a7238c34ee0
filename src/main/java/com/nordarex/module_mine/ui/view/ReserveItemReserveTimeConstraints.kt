/*
 * Places a full-width element 10dp below the element held in reserveTime, starting at the title's
 * start.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

internal class ReserveItemReserveTimeConstraints(private val reserveTime: Ref.ObjectRef<ConstrainedLayoutReference>,private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(reserveTime.element.bottom, margin = 10.dp)
            start.linkTo(rowTitle.element.start)
            end.linkTo(parent.end)
            // Because start and end are both anchored, fillToConstraints makes the width equal the
            // room between the title's start and the parent's end.
            width=Dimension.fillToConstraints
        }
    }
}
