/*
 * Builds the layout rule applied through invoke that places an item 26dp below the bottom of the
 * acActionsCard reference.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 空调操作卡片下方约束:
 * 位于空调操作卡片下方 26dp 并水平居中。
 */
internal class AcActionsCardConstraints(private val acActionsCard: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(acActionsCard.bottom, 26.dp)
        // Linking start and end to the parent centres the item horizontally.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
