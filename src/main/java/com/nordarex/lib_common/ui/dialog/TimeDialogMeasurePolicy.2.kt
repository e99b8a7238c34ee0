package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class TimeDialogMeasurePolicy (
    private val contentTracker: MutableState<Unit>,
    private val measurer : Measurer,
    private val constraintSet : ConstraintSetForInlineDsl,
    private val optimizationLevel : Int,
    private val remeasureRequesterState : MutableState<Boolean>
) : MeasurePolicy{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read the states so that changes to them trigger a new measure pass
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )
        // Reading this state here subscribes the measure pass to it, so each toggle forces a
        // remeasure.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height){
            with(measurer) {
                // performLayout places the measurables using the results of the performMeasure
                // call above, so it must follow that call.
                performLayout(measurables)
            }
        }
    }
}
