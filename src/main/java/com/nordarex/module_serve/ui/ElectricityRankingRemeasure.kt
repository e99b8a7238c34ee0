/*
 * Forces a fresh measurement by flipping the boolean that ElectricityRankingMeasurePolicy reads
 * and marking the constraint set dirty.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ElectricityRankingRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) {
    operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
