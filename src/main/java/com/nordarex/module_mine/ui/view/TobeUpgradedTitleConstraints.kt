/*
 * Anchors an element 12dp from the parent's start and constrains it vertically between the top of
 * rowTitle and the bottom of rowDesc.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

private class TobeUpgradedTitleConstraints(
    private val rowTitle: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val rowDesc: Ref.ObjectRef<ConstrainedLayoutReference>,
) : Function1<ConstrainScope, Unit> {
    //靠左，纵向从标题顶部延伸到描述底部
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start, margin = 12.dp)
        // Both references are read at invoke time; with default bias the element sits midway
        // across the title and description rows together.
        p1.top.linkTo(rowTitle.element.top)
        p1.bottom.linkTo(rowDesc.element.bottom)
    }
}
