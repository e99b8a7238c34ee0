/*
 * Gives the same vertical centring as ElectricityRankingTitleConstraint4, but the child's end sits
 * 12 dp from the parent's end instead of 33 dp.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ElectricityRankingTitleConstraint5 :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 12.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
