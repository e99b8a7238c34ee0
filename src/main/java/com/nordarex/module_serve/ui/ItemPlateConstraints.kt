/*
 * Centres the plate vertically 62 dp from the parent's start: 62 − (14 dp margin + 36 dp icon)
 * leaves a 12 dp gap.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * plate constraints
 */
object ItemPlateConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, 62.dp)
    }
}
