/*
 * Constraint lambda that pins an element to the parent's top, 16dp in from its start; the close
 * icon is placed this way.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object  TopStartLinks : (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(
            constrainAs.parent.start,
            margin = 16.dp,
        )
    }
}
