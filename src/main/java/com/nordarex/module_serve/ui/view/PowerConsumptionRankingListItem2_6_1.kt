/*
 * Same horizontal placement as PowerConsumptionRankingListItem2_5_1, 8 dp after the number
 * reference's end, but 36 dp from the parent's top, which is 24 dp lower.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class PowerConsumptionRankingListItem2_6_1(private val number: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(creationRower: ConstrainScope) {
        with(creationRower) {
            top.linkTo(parent.top, margin = 36.dp)
            start.linkTo(number.end, margin = 8.dp)
        }
    }
}
