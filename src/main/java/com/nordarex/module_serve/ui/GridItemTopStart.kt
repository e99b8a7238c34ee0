/*
 * Like the lower-start block, it links only top and start. Its 14dp top offset places elements
 * higher in the same parent than those using the 62dp block.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 网格项顶部元素的布局约束：距父布局顶部、起始各 14dp。
 */
internal object GridItemTopStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(parent.top, 14.dp)
        start.linkTo(parent.start, 14.dp)
    }
}
