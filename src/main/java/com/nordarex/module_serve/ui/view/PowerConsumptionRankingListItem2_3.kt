/*
 * Constraint block that pins an element's start 16 dp inside the parent's start edge.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object PowerConsumptionRankingListItem2_3: (ConstrainScope) -> Unit{
    override fun invoke(creationRow: ConstrainScope) {
        with(creationRow){
            // Linking both top and bottom to the parent centers the element vertically.
            top.linkTo(parent.top)
            start.linkTo(parent.start, margin = 16.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
