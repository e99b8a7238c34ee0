/*
 * Constraint block that places the type text 16.dp below the title reference passed in; no
 * horizontal anchors are set.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ServeOrderItemTypeDescConstraint(
    private val title: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(title.bottom, 16.dp)
    }
}
