/*
 * Placement block for a constraint layout: when invoked with a placement scope, it lets the
 * Measurer place the stored measurables through performLayout.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(
  private val  measurer: Measurer,
  private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(p1: Placeable.PlacementScope) {
    with(measurer) { p1.performLayout(measurables) }
  }
}
