/*
 * Constraint block that links all four edges of an element to the matching parent edges, so it is
 * centred in the parent on both axes.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope

internal object TimeDialogFillParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
