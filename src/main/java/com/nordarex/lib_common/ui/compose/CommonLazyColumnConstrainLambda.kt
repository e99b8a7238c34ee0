/*
 * Constraint block that pins an element's bottom edge to the bottom of its parent layout.
 */
package com.nordarex.lib_common.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

internal object CommonLazyColumnConstrainLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
