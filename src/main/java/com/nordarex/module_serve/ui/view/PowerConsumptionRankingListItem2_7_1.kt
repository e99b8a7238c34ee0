/*
 * Constraint block placing an element 14 dp below the parent's top and 6 dp after the end of the
 * licensePlate reference, so it follows that element along the row.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class PowerConsumptionRankingListItem2_7_1(private val licensePlate: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(creationRower: ConstrainScope) {
        with(creationRower) {
            top.linkTo(parent.top, margin = 14.dp)
            start.linkTo(licensePlate.end, margin = 6.dp)
        }
    }
}
