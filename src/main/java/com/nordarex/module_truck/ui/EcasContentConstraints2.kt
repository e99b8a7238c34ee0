/*
 * Places a composable 30 dp below the parent's top and 233 dp in from its start edge, with no end
 * link, so its width is not stretched.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object EcasContentConstraints2 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {
            top.linkTo(parent.top, margin = 30.dp)
            start.linkTo(parent.start, margin = 233.dp)
        }
    }
}
