/*
 * Places the card 48dp below the avatar's bottom and centres it horizontally. With the avatar at
 * 24dp and 72dp tall, the card starts 24 + 72 + 48 = 144dp from the parent top.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ProfileCardConstraint(private val head: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {

    override fun invoke(p1: ConstrainScope) {
        //顶部连接到head的底部，并留下48.dp的间距，将卡片放置在Head组件下方
        p1.top.linkTo(head.bottom, 48.dp)
        // 横向居中：左右边缘都连接到父容器的左右边缘
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
    }
}
