/*
 * Constraint block that pins a composable to the parent's top, 16dp from its start; the close icon
 * uses it.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainBlock: ConstrainScope) {
        constrainBlock.top.linkTo(constrainBlock.parent.top)
        constrainBlock.start.linkTo(constrainBlock.parent.start, 16.dp)
    }
}
