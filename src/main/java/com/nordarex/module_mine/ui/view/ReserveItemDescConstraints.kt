/*
 * Places an element 12dp under the title row, sharing the title's start edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ReserveItemDescConstraints(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // The holder's element is read only when this runs, so it must already be assigned by
            // then.
            top.linkTo(rowTitle.element.bottom, margin = 12.dp)
            start.linkTo(rowTitle.element.start)
        }
    }
}
