/*
 * Builds the layout rule that centres an item vertically on the title by linking its top and
 * bottom to the title's edges, and ends it 16dp from the parent's end.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 标题填充约束: 与标题垂直对齐, 右侧距父容器 16dp, 宽度填满约束。
 */
internal class TitleFillConstraints(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.top)
        scope.bottom.linkTo(title.bottom)
        scope.end.linkTo(scope.parent.end, 16.dp)
        // With fillToConstraints, the width comes from the horizontal links instead of the
        // content's own size.
        scope.width = Dimension.fillToConstraints
    }
}
