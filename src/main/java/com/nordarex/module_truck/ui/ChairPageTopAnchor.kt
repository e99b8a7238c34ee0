/*
 * Pins a composable's top edge 88dp below its parent's top as a reusable constraint block.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ChairPageTopAnchor : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top, margin = 88.dp)
    }
}
