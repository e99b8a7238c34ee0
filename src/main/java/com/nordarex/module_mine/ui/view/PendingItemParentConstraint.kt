/*
 * A stateless constraint that puts a child at the parent's top edge with a 16.dp start margin; as
 * an object, one instance serves every use.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object PendingItemParentConstraint: Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
    }
}
