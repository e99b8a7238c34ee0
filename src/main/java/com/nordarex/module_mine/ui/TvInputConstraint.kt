/*
 * Positions the tip heading relative to the input field's reference: its top sits 33dp under the
 * field's bottom, and its start edge sits 34dp in from the field's start.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TvInputConstraint(private val tvInput: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tvInput.bottom, margin = 33.dp)
        scope.start.linkTo(tvInput.start, margin = 34.dp)
    }
}
