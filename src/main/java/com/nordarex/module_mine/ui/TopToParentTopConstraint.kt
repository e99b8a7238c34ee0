/*
 * Constraint block for constrainAs that pins the name input's top 24dp below the top of the parent
 * layout.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * 输入框顶部距父布局 24dp
 */
internal object TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 24.dp)
    }
}
