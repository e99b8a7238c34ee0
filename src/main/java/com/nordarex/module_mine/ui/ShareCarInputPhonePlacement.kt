/*
 * Places the children by calling the measurer's performLayout inside the placement scope, using
 * the positions that performMeasure computed for these same measurables.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ShareCarInputPhonePlacement constructor(measurer: Measurer, measurables: List<Measurable>) : Function1<Placeable.PlacementScope, Unit> {
  val measurer: Measurer
  val measurables: List<Measurable>
  init {
    this.measurer = measurer
    this.measurables = measurables
  }

  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables) }
  }

}
