/*
 * Forces a new layout pass. Inverting the Boolean always changes its value, so the measure policy
 * that reads it is invalidated. Marking the constraint set dirty makes it rebuild on the next
 * measure.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ShareCarInputPhoneRemeasure constructor(remeasureRequesterState: MutableState<Boolean>, constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
  val remeasureRequesterState: MutableState<Boolean>
  val constraintSet: ConstraintSetForInlineDsl
  init {
    this.remeasureRequesterState = remeasureRequesterState
    this.constraintSet = constraintSet
  }

  override fun invoke() {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
  }

}
