/*
 * Places a composable 40 dp below the parent's top and 16 dp in from its start edge; Constraint6
 * mirrors this on the end side.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint3 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top,40.dp)
        scope.start.linkTo(scope.parent.start,16.dp)
    }
}
