/*
 * Requests a new measure by flipping the state that ChangeNameConstraintMeasurePolicy reads, and
 * marks the constraint set as known dirty.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ChangeNameConstraintRemeasure(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
  override fun invoke() {
    // Negating the value makes each call differ from the last write, for example false to true,
    // then back to false.
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.apply{knownDirty = true}
  }
}
