/*
 * Constraint block that pins an element to the parent's top-start corner; it is used for the title
 * row.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope

internal object ChargerDetailStartConstraints : Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
