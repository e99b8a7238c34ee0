/*
 * Places the layout's children by asking the Measurer to lay out the measurables it has just
 * measured, serving as ChangeNameConstraintMeasurePolicy's placement block.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

internal class ChangeNameConstraintPlacement(
  private val measurer: Measurer,
  private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
  @Suppress("INACCESSIBLE_TYPE")
  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables) }
  }
}
