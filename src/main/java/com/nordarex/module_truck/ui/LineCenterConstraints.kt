/*
 * Builds the layout rule that pins an item's top 16dp below the parent's top and its end 25dp from
 * the end of lineCenter.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 中线左侧约束:
 * 顶部距父容器 16dp, 右侧与中线右侧相距 25dp。
 */
internal class LineCenterConstraints(private val lineCenter: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 16.dp)
        // The link goes to lineCenter's end edge, not its start, and no start link is set here.
        scope.end.linkTo(lineCenter.end, 25.dp)
    }
}
