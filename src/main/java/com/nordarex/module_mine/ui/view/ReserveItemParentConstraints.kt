/*
 * Anchors an element at the parent's top, 48dp in from its start; it needs no sibling references,
 * so one shared object serves.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ReserveItemParentConstraints: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 48.dp)
        }
    }
}
