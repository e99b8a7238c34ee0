/*
 * Constraint block holding an element 15 dp below the parent's top and 48 dp from its end, 32 dp
 * nearer that edge than PowerConsumptionRankingListItem2_8.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object PowerConsumptionRankingListItem2_9: (ConstrainScope) -> Unit {
    override fun invoke(creationRower: ConstrainScope) {
        with(creationRower) {
            top.linkTo(parent.top, margin = 15.dp)
            end.linkTo(parent.end, margin = 48.dp)
        }
    }
}
