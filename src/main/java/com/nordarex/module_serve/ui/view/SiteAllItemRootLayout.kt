package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the item to the parent's top and start, stretching to 60dp before the parent's end.
 */
internal object SiteAllItemRootLayout : (ConstrainScope) -> Unit {
    override fun invoke(layoutScope: ConstrainScope) {
        layoutScope.top.linkTo(layoutScope.parent.top)
        layoutScope.start.linkTo(layoutScope.parent.start)
        layoutScope.end.linkTo(layoutScope.parent.end, margin = 60.dp)
        // Without fillToConstraints the start and end links would only center the item; with it,
        // the width spans from parent start to 60dp before the end.
        layoutScope.width = Dimension.fillToConstraints
    }
}
