/*
 * Pins a composable to its ConstraintLayout parent's top edge and to the parent's start edge with
 * a 16 dp inset.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object UpgradingItemDefaultConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start, margin = 16.dp)
    }
}
