/*
 * Stateless singleton constraint block that anchors a child 15dp below the parent's top and 28dp
 * in from the parent's end edge.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PowerConsumptionRankingListActivity_PowerConsumptionRankingListItemForBottom_2_8 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            top.linkTo(parent.top, 15.dp)
            end.linkTo(parent.end, 28.dp)
        }
    }
}
