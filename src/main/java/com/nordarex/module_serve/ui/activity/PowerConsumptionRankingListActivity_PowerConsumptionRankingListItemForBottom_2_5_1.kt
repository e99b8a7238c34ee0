/*
 * Constraint block for a ConstraintLayout child: puts its top 12dp below the parent's top and its
 * start 12dp after the end of the given number reference.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PowerConsumptionRankingListActivity_PowerConsumptionRankingListItemForBottom_2_5_1 (
    private val number: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            top.linkTo(parent.top, 12.dp)
            start.linkTo(number.end, 12.dp)
        }
    }
}
