/*
 * Places the 36 dp rank icon 16 dp down, so its center sits at 34 dp, level with the badge's
 * center (22 + 12).
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomRankIconConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 16.dp)
        scope.start.linkTo(scope.parent.start, margin = 28.dp)
    }
}
