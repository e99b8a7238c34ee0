/*
 * Single shared layout rule that links only an item's top to the parent's top, with no margin or
 * horizontal link.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 根容器顶部约束, 贴齐父容器顶部。
 */
internal object RootTopToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
