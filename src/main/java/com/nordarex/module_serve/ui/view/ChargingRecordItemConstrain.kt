/*
 * A constraint block that places an item's top 10 dp below the bottom of the given tv_vin
 * reference.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

//列表条目约束
class ChargingRecordItemConstrain(
    private val tv_vin: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(tv_vin.bottom, 10.dp)
    }
}
