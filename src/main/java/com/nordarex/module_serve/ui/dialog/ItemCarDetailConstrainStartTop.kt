/*
 * Places an item at the parent's top-start corner, 16dp in from the start edge and 17dp down from
 * the top, and leaves its end and bottom unconstrained.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemCarDetailConstrainStartTop : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            it.parent.start,
            margin = 16.dp
        )
        it.top.linkTo(
            it.parent.top,
            margin =17.dp
        )
    }
}
