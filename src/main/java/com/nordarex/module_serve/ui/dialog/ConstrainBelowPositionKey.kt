/*
 * Places a composable below the given reference with a 21dp gap and 20dp from the parent's start
 * edge.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowPositionKey(private val carPositionKey: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The margin is computed as 49 minus 28, which gives 21dp.
        constrainAs.top.linkTo(carPositionKey.bottom, (49 - 28).dp)
            constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}
