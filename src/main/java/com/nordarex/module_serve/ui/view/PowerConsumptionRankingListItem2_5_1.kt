/*
 * Constraint block placing an element 12 dp below the parent's top and 8 dp after the end of the
 * number reference it was built with.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class PowerConsumptionRankingListItem2_5_1(private val number: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(creationRower: ConstrainScope) {
        with(creationRower) {
            top.linkTo(parent.top, margin = 12.dp)
            start.linkTo(number.end, margin = 8.dp)
        }
    }
}
