/*
 * Stacks an element 12 dp under the element held in rowTitle and aligns their start edges, so both
 * share rowTitle's left edge.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

class UpgradingItemRowTitleConstraints(
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        // rowTitle must already hold an element; element!! throws otherwise.
        constrainScope.top.linkTo(rowTitle.element!!.bottom, margin = 12.dp)
        constrainScope.start.linkTo(rowTitle.element!!.start)
    }
}
