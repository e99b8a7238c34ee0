/*
 * Constraint block that centres a child horizontally in its parent and pins its bottom edge 24 dp
 * above the parent's bottom.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemCarDetailBottomConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start)
    constrainScope.end.linkTo(constrainScope.parent.end)
    constrainScope.bottom.linkTo(constrainScope.parent.bottom, 24.dp)
  }
}
