/*
 * Places an element 12dp below the rowTitle reference, with its start edge aligned to that
 * reference's start.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

private class TobeUpgradedDescConstraints(
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>,
) : Function1<ConstrainScope, Unit> {
    //位于标题下方，与标题左对齐
    override fun invoke(p1: ConstrainScope) {
        // The title reference is read at call time, so it must already be set.
        p1.top.linkTo(rowTitle.element.bottom, margin = 12.dp)
        p1.start.linkTo(rowTitle.element.start)
    }
}
