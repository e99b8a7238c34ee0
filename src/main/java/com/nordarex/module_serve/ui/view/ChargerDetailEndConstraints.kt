/*
 * Constraint block that pins an element to the parent's top-end corner; it is used for the status
 * badge.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ChargerDetailEndConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
