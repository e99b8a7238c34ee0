/*
 * Places the element it constrains 16dp below the given tip-title reference. Only the top edge is
 * linked, so the horizontal position is left to the layout's default.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TvDescTitleConstraint(private val tvDescTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tvDescTitle.bottom, margin = 16.dp)
    }
}
