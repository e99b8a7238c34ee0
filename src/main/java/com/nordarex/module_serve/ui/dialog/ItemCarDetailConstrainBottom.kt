/*
 * Stretches an item across its parent by linking its start and end to the parent's edges, and pins
 * its bottom 24dp above the parent's bottom edge.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemCarDetailConstrainBottom : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            it.parent.start
        )
        it.end.linkTo(
            it.parent.end
        )
        it.bottom.linkTo(
            it.parent.bottom,
            margin =24.dp
        )
    }
}
