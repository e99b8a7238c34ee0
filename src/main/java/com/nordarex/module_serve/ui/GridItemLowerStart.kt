/*
 * One shared singleton serves every use. It sets only top and start, so bottom and end stay
 * unconstrained, and start follows the layout direction.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 网格项下方元素的布局约束：距父布局顶部 62dp、起始 16dp。
 */
internal object GridItemLowerStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(parent.top, 62.dp)
        start.linkTo(parent.start, 16.dp)
    }
}
