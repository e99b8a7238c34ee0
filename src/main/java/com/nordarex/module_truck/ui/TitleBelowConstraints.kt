/*
 * Builds the layout rule that links only an item's top to the title's bottom, with no margin, and
 * sets no horizontal links.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 标题下方约束: 顶部紧贴标题底部。
 */
internal class TitleBelowConstraints(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom)
    }
}
