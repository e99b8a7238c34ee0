/*
 * Constraint block that places the creation time row 16.dp below the type-text reference passed to
 * the constructor; no horizontal anchors are set.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ServeOrderItemCreateTimeConstraint(
    private val content: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(content.bottom, 16.dp)
    }
}
