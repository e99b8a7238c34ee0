/*
 * Centers an element vertically in its parent and pins it to the parent's start with no margin.
 */
package com.nordarex.module_mine.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal object SettingItemSwitchViewRootConstraints: (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
