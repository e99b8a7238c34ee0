/*
 * Sets an element 12dp from the parent's start, spanning vertically from the title's top to the
 * description's bottom.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ReserveItemTitleConstraints(private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>,private val rowDesc: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start, margin = 12.dp)
            // Top and bottom link to two different siblings, which centers this element across the
            // block they form together.
            top.linkTo(rowTitle.element.top)
            bottom.linkTo(rowDesc.element.bottom)
        }
    }
}
