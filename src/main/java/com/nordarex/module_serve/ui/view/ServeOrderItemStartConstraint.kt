/*
 * Title constraints: the top and start are tied to the parent, the end stops 90.dp before the
 * parent end, and fillToConstraints sizes the width to that span, which keeps the top end free for
 * the status.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ServeOrderItemStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 0.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 90.dp)
        constrainScope.width = Dimension.fillToConstraints
    }
}
