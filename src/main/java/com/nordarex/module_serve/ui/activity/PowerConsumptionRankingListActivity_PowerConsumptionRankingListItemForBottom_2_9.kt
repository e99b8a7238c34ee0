/*
 * Anchors a child 38dp below the parent's top. It uses the same 28dp end inset as the
 * PowerConsumptionRankingListItemForBottom_2_8 block.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PowerConsumptionRankingListActivity_PowerConsumptionRankingListItemForBottom_2_9 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            top.linkTo(parent.top, 38.dp)
            end.linkTo(parent.end, 28.dp)
        }
    }
}
