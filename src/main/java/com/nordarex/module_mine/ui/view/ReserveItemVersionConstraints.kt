/*
 * Places an element 8dp below the rowVersion element, with its start aligned to the title's start.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

internal class ReserveItemVersionConstraints(private val rowVersion: Ref.ObjectRef<ConstrainedLayoutReference>,private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>): (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(rowVersion.element.bottom, margin = 8.dp)
            // No end or width constraint is set, so the width follows the element's own content.
            start.linkTo(rowTitle.element.start)
        }
    }
}
