/*
 * Constraint lambda for the title: it is pinned to the parent's top, with its start 16dp in and
 * its end at the parent's end. Because both sides are linked, the text is centred within that
 * span.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopFullWidthLinks: (ConstrainScope) -> Unit {
    override operator fun invoke(constrainAs: ConstrainScope) {

        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(
            constrainAs.parent.start,
            margin = 16.dp,
        )
        constrainAs.end.linkTo(
            constrainAs.parent.end,
        )
    }
}
