/*
 * Centres the title text vertically in the parent and starts it 62dp from the parent's start,
 * which is 12dp past the 36dp icon placed at 14dp.
 */
package com.nordarex.module_serve.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ElectricityTitleTextConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, margin = 62.dp)
    }
}
