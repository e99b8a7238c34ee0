/*
 * Places an element at the parent's top end corner, 2dp below the top edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ChargingRecordEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 2.dp)
        scope.end.linkTo(scope.parent.end)
    }
}
