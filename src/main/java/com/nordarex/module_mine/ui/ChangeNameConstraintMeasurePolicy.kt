/*
 * Measures the layout's children through a Measurer, using the inline constraint set and
 * optimization level it was given, and reports the resulting size. Placement is handed to
 * ChangeNameConstraintPlacement, which shares the same measurer.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ChangeNameConstraintMeasurePolicy(
  private val contentTracker: MutableState<Unit>,
  private val measurer: Measurer,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    // Read so that measuring runs again when the content changes
    contentTracker.value
    // Sizes every measurable under the incoming constraints and layout direction, and returns the
    // overall size of the layout.
    val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
          )
    // Read so that measuring runs again when a remeasure is requested
    remeasureRequesterState.value
    // The layout declares no alignment lines. Placement reuses the same measurer and measurables,
    // so it relies on this measure having run first.
    return layout(
      size.width,
      size.height,
      emptyMap(),
      ChangeNameConstraintPlacement(measurer, measurables)
    )
  }
}
