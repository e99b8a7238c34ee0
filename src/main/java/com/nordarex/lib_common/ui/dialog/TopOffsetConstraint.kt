/*
 * Constraint block that places a composable 55dp below the parent's top; the time-range row under
 * the header uses it.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopOffsetConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainBlock: ConstrainScope) {
        constrainBlock.top.linkTo(constrainBlock.parent.top, 55.dp)
    }
}
