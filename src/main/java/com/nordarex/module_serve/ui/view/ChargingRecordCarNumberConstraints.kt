/*
 * Pins the constrained element's top to the bottom of the given car number reference, with no
 * margin.
 */
package com.nordarex.module_serve.ui.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ChargingRecordCarNumberConstraints(
    private val carNumber: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(carNumber.bottom)
    }
}
