/*
 * Places a composable 160 dp below the parent's top and 24 dp in from the parent's start edge.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint23 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top,160.dp)
        scope.start.linkTo(scope.parent.start,24.dp)
    }
}
