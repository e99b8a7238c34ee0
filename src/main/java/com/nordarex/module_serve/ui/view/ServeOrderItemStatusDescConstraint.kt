/*
 * Puts the status text at the parent's top end corner with no margins, level with the top of the
 * title.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ServeOrderItemStatusDescConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 0.dp)
    }
}
