/*
 * Pins the fee to the parent's bottom and end edges with no margin, so it sits in the row's bottom
 * end corner.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ServeOrderItemFeeConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom, 0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 0.dp)
    }
}
