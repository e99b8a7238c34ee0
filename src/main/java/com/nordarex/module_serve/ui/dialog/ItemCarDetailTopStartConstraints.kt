/*
 * Constraint block that anchors a child to the parent's top-start corner, inset 18 dp from the
 * start and 16 dp from the top.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemCarDetailTopStartConstraints : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.start.linkTo(constrainScope.parent.start, 18.dp)
    constrainScope.top.linkTo(constrainScope.parent.top, 16.dp)
  }
}
