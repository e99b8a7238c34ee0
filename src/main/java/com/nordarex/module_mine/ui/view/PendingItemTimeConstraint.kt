/*
 * Places a child 14.dp below rowTime's bottom and lets fillToConstraints set its width from its
 * horizontal links. This block sets no start or end link itself.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Ref

private class PendingItemTimeConstraint(private val rowTime: Ref.ObjectRef<ConstrainedLayoutReference>): Function1<ConstrainScope, Unit> {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(rowTime.element.bottom, 14.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}
