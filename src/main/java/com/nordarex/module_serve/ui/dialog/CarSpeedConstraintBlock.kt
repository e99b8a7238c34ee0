/*
 * Constrains a layout element to sit 4 dp below the carSpeedValue reference and 108 dp in from the
 * parent's start edge.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CarSpeedConstraintBlock(
    private val carSpeedValue: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(carSpeedValue.bottom, 4.dp)
        scope.start.linkTo(scope.parent.start, 108.dp)
    }
}
