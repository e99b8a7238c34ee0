/*
 * Constraint block holding an element 12 dp below the parent's top and 80 dp in from the parent's
 * end edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.dp

object PowerConsumptionRankingListItem2_8: (ConstrainScope) -> Unit {
    override fun invoke(creationRower: ConstrainScope) {
        with(creationRower) {
            top.linkTo(parent.top, margin = 12.dp)
            end.linkTo(parent.end, margin = 80.dp)
        }
    }
}
