/*
 * MeasurePolicy: sizes the layout from the measurer's result and lets the measurer place the
 * children. Both states are read during measure, so changing either one reruns it.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class RecordChargingDetialActivityContentLayoutConstraintLayout2(
    val `$contentTracker`: MutableState<Unit>,
    val `$measurer`: Measurer,
    val `$constraintSet`: ConstraintSetForInlineDsl,
    val `$optimizationLevel`: Int,
    val `$remeasureRequesterState`: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A bare read that subscribes measure to changes in the content tracker.
        `$contentTracker`.value
        // The returned size becomes the layout's own width and height below.
        val size = `$measurer`.performMeasure(constraints, layoutDirection, `$constraintSet`, measurables, `$optimizationLevel`)
        // Subscribes measure to the requester flag, which ContentLayoutConstraintLayout3 toggles.
        `$remeasureRequesterState`.value
        return layout(size.width, size.height) {
            // Positions come from the preceding performMeasure call, so the measure call must come
            // before placement.
            with(`$measurer`) { this@layout.performLayout(measurables) }
        }
    }
}
