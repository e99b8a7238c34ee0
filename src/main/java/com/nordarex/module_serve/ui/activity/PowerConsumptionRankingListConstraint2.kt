/*
 * Places a composable 86 dp below the parent's top and flush against the parent's end edge, with
 * no margin.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint2 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top,86.dp)
        scope.end.linkTo(scope.parent.end)
    }
}
