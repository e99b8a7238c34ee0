/*
 * Stateless constraint block that links a composable's start and end to its parent's, with no
 * margins, centering it horizontally.
 */
package com.nordarex.module_truck.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
