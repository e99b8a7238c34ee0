/*
 * Aligns a composable's bottom edge with the parent's bottom edge, with no margin.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint20 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
