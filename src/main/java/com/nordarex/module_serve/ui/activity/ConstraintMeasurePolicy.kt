/*
 * Measures a constraint layout's children through a shared Measurer and passes placement to
 * ConstraintPlacement. Both mutable states are read inside measure. Changing either one, as
 * ConstraintRemeasure does with the requester state, makes Compose run this policy again.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintMeasurePolicy(
    private val `$contentTracker`: MutableState<Unit>,
    private val `$measurer`: Measurer,
    private val `$constraintSet`: ConstraintSetForInlineDsl,
    private val `$optimizationLevel`: Int,
    private val `$remeasureRequesterState`: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measure pass to their changes.
        `$contentTracker`.value
        // performMeasure resolves `$constraintSet` against the incoming constraints and layout
        // direction and measures the measurables; the IntSize it returns becomes this layout's own
        // size.
        val size: IntSize = `$measurer`.performMeasure(
            constraints,
            layoutDirection,
            `$constraintSet`,
            measurables,
            `$optimizationLevel`
        )
        `$remeasureRequesterState`.value
        val placable: com.nordarex.module_serve.ui.activity.ConstraintPlacement =
            ConstraintPlacement(`$measurer`, measurables)
        // The placement block runs later, in the placement phase, and uses the results the same
        // Measurer produced in performMeasure above.
        return layout(size.width, size.height, placementBlock = placable)
    }
}
