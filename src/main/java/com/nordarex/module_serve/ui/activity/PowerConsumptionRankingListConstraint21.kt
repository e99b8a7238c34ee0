/*
 * Aligns a composable's bottom edge with the parent's bottom, with no margin, exactly as
 * Constraint20 does.
 */
package com.nordarex.module_serve.ui.activity

import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListConstraint21 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
