/*
 * Reusable constraint block that pins the constrained element's bottom edge to the parent's
 * bottom.
 */
package com.nordarex.lib_common.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
