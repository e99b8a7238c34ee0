/*
 * Builds the layout rule that centres an item horizontally in the parent and places its top 16dp
 * below the title reference's bottom.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 模式标题约束:
 * 居中并位于标题下方。
 */
internal class ModeTitleConstraints(private val title: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Changing this margin moves the item and everything chained below it.
        scope.top.linkTo(title.bottom, 16.dp)
    }
}
