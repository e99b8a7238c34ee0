/*
 * Pins an element 22 dp below the parent's top and 32 dp in from its start.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomNumberConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 22.dp)
        scope.start.linkTo(scope.parent.start, margin = 32.dp)
    }
}
