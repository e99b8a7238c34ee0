/*
 * Puts a child's top 36dp below the parent's top and its start 12dp after the end of number. That
 * reference must come from the same ConstraintLayout.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PowerConsumptionRankingListActivity_PowerConsumptionRankingListItemForBottom_2_6_1 (
    private val number: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            top.linkTo(parent.top, 36.dp)
            start.linkTo(number.end, 12.dp)
        }
    }
}
