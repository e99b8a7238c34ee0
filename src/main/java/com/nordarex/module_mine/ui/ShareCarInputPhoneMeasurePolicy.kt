/*
 * Measures and places the phone-input ConstraintLayout. Measuring reads two shared states,
 * contentTracker and remeasureRequesterState, so a write to either one invalidates this
 * measurement. Sizing is delegated to Measurer.performMeasure, and placement to
 * ShareCarInputPhonePlacement with the same measurer and measurables.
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

internal class ShareCarInputPhoneMeasurePolicy constructor(contentTracker: MutableState<Unit>, measurer: Measurer, constraintSet: ConstraintSetForInlineDsl, optimizationLevel: Int, remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
  val contentTracker: MutableState<Unit>
  val measurer: Measurer
  val constraintSet: ConstraintSetForInlineDsl
  val optimizationLevel: Int
  val remeasureRequesterState: MutableState<Boolean>
  init {
    this.contentTracker = contentTracker
    this.measurer = measurer
    this.constraintSet = constraintSet
    this.optimizationLevel = optimizationLevel
    this.remeasureRequesterState = remeasureRequesterState
  }

  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    // The value is unused; the read only registers a dependency, so content writes trigger a
    // remeasure.
    contentTracker.value
    val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, optimizationLevel)
    // Also read only for tracking; ShareCarInputPhoneRemeasure toggles this state to force a new
    // pass.
    remeasureRequesterState.value
    return layout(width = layoutSize.width, height = layoutSize.height) {
        ShareCarInputPhonePlacement(measurer=measurer, measurables=measurables)(this)
    }
  }

}
