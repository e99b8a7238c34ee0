/*
 * Stateless singleton constraint block that pins an element's top edge to the parent's top with a
 * 20dp margin.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 将标题固定在父容器顶部
 */
object ConstrainTitleTopToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        val topAnchor = constrainScope.top
        val parentTop = constrainScope.parent.top
        topAnchor.linkTo(parentTop, 20.dp)
    }

}
