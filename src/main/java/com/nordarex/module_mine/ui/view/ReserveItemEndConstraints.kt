/*
 * Pins an element 8dp from the parent's end, on the same row as the title.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ReserveItemEndConstraints(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Linking both top and bottom to the title's edges centers this element vertically
            // against the title.
            top.linkTo(rowTitle.element.top)
            bottom.linkTo(rowTitle.element.bottom)
            end.linkTo(parent.end,margin=8.dp)
        }
    }
}
