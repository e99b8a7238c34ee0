/*
 * Builds the layout rule that centres an item horizontally and links its top directly to the
 * bottom of the statusBars reference.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 根容器与状态栏约束
 */
internal class RootStatusBarConstraints(private val statusBars: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // With no margin, the content starts right at the edge below the status bars.
        scope.top.linkTo(statusBars.bottom)
    }
}
