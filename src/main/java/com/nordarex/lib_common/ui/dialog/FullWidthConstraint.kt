/*
 * Constraint block that pins a composable to the parent's top, 16dp in from its start, and to its
 * end; the dialog title uses it.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object FullWidthConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainBlock: ConstrainScope) {
        constrainBlock.top.linkTo(constrainBlock.parent.top)
        constrainBlock.start.linkTo(constrainBlock.parent.start, 16.dp)
        constrainBlock.end.linkTo(constrainBlock.parent.end)
    }
}
