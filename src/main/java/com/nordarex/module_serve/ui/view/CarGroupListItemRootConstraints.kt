/*
 * Singleton constraint block that pins a child to the parent's end edge, 4 dp below the parent's
 * top.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object CarGroupListItemRootConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top, margin = 4.dp)
    }

}
