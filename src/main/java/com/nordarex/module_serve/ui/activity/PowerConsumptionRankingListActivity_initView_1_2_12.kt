/*
 * Stateless singleton constraint block that places a child 198dp below the parent's top and 24dp
 * from the parent's start edge.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PowerConsumptionRankingListActivity_initView_1_2_12 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            top.linkTo(parent.top, 198.dp)
            start.linkTo(parent.start, 24.dp)
        }
    }
}
