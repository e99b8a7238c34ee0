/*
 * Pins the remark caption 9 dp above the parent's bottom and 16 dp in from its end.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * caption constraints
 */
object ItemCaptionConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom, 9.dp)
        end.linkTo(parent.end, 16.dp)
    }
}
