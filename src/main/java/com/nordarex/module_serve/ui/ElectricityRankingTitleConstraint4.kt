/*
 * Constrains a ConstraintLayout child to sit 33 dp in from the parent's end. Linking both top and
 * bottom to the parent centres it vertically.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object ElectricityRankingTitleConstraint4 :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 33.dp)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
