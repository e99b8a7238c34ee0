/*
 * Placement block for the constraint layout: inside the layout's placement scope, it asks the
 * shared Measurer to place the measurables using the results from the measure pass.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintPlacement(
    private val `$measurer`: Measurer,
    private val `$measurables`: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(`$this$layout`: Placeable.PlacementScope) {
        with(`$measurer`) { `$this$layout`.performLayout(`$measurables`) }
    }
}
