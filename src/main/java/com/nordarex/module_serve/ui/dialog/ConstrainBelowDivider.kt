/*
 * Pins a composable's top edge flush against the bottom of the given reference, with no horizontal
 * constraint.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowDivider(private val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // A zero margin leaves no gap below the reference.
        constrainAs.top.linkTo(divider.bottom, 0.dp)
    }
}
