/*
 * Pins a composable 202 dp below the parent's top edge and 24 dp in from the parent's end edge.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint14 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top,202.dp)
        scope.end.linkTo(scope.parent.end,24.dp)
    }
}
