/*
 * Constraint block for a ConstraintLayout child that pins the child's bottom edge to the parent's
 * bottom edge.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ChangeCarConstrainAs : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(
            anchor = constrainScope.parent.bottom
        )
    }
}
