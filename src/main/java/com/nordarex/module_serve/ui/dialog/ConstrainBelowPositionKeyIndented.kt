/*
 * Places a composable 21dp below the given reference and 108dp from the parent's start edge, for
 * constrainAs.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowPositionKeyIndented(private val carPositionKey: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Same 21dp gap as ConstrainBelowPositionKey; only the start inset differs.
        constrainAs.top.linkTo(carPositionKey.bottom, (49 - 28).dp)
            constrainAs.start.linkTo(constrainAs.parent.start, 108.dp)
    }
}
