/*
 * Puts the unit 16 dp from the parent's end, its bottom 26 dp up, 2 dp above the number's bottom.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * unit constraints
 */
object ItemUnitConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, 26.dp)
        end.linkTo(parent.end, 16.dp)
    }
}
