/*
 * Places a composable 40 dp below the parent's top and 16 dp in from the parent's end edge.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint6 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top,40.dp)
        scope.end.linkTo(scope.parent.end,16.dp)
    }
}
