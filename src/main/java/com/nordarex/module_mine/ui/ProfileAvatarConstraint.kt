/*
 * Places the avatar 24dp below the parent's top and centres it horizontally.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ProfileAvatarConstraint : Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        // 连接到父容器顶部，并留下 24dp 的间距
        p1.top.linkTo(p1.parent.top, 24.dp)
        // 横向居中：左右边缘都连接到父容器的左右边缘
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
    }
}
