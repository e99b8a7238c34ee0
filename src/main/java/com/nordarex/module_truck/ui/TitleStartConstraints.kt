/*
 * Builds the layout rule that places an item 16dp from the parent's start and centres it
 * vertically on the title.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题开始约束: 左侧距父容器 16dp, 与标题垂直对齐。
 */
internal class TitleStartConstraints(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.top.linkTo(title.top)
        // Linking both top and bottom to the title's edges keeps the item vertically centred even
        // when its height differs from the title's.
        scope.bottom.linkTo(title.bottom)
    }
}
