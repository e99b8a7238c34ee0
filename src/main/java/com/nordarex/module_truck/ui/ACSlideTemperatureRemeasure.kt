package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.functions.Function0

internal class ACSlideTemperatureRemeasure(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() {
        // Toggle the state to request a remeasure and mark the constraints dirty.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
