package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826

// Content of the grid item's ConstraintLayout, tracking content and helper changes.
//
// - Content changes (within the provided composable) triggers:
//    - Measure, and
//    - by measure, layout pass.
//
// - Helper changes (in constraint sets) triggers:
//    - Create a new up-to-date constraint set capture,
//    - Measure, and
//    - by measure, layout pass.
private class GridItemConstraintContentWithHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,

    private val fragment: FleetFragment,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // trackWrite to declare reads and writes, in order to trigger measurement
        // when contentTracker.value is written to
        contentTracker.value = Unit
        // Captured before reset and the children are declared again, so the comparison below shows
        // whether this pass changed any helper.
        val currentHelpersHashCode = scope.helpersHashCode
        // Clears the previous refs and constraints, so createRefs returns a fresh pair for the
        // image and the label.
        scope.reset()
        val (vehicleImage, vehicleName) = scope.createRefs()
        ImageCompose(
            modifier = scope.constrainAs(Modifier.size(36.dp, 36.dp), vehicleImage, GridItemConstrainImage),
            id = fragment.getImage(text)
        )
        DwText(text = text, modifier = scope.constrainAs(Modifier, vehicleName, GridItemConstrainText), fontSize = 12.sp, color = cl_041826)
        // When the hashes are equal, onHelpersChanged is skipped. Plain content changes then
        // remeasure only through contentTracker.
        if (scope.helpersHashCode != currentHelpersHashCode) {
            // Notify that the helpers changed, so the layout is measured and laid out again.
            SideEffect(onHelpersChanged)
        }
    }
}
