/*
 * Constraint block for the divider: linking its start and end to the parent's edges centres it
 * horizontally, and its top sits 24dp below the list's bottom.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * 将分隔线在父容器内水平居中，并置于列表下方24dp
 */
class ConstrainListAcrossParent(val listv: Ref.ObjectRef<ConstrainedLayoutReference>) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val startAnchor = constrainScope.start
        val parentStart = constrainScope.parent.start
        startAnchor.linkTo(parentStart)
        val endAnchor = constrainScope.end
        val parentEnd = constrainScope.parent.end
        endAnchor.linkTo(parentEnd)
        val topAnchor = constrainScope.top
        // The holder's element is read only when this block runs, so it must already hold the list
        // reference by then.
        val listBottom = listv.element.bottom
        topAnchor.linkTo(listBottom, 24.dp)
    }

}
