/*
 * Composable content for a settings row inside a ConstraintLayout scope. It places a title
 * vertically centered 20 dp from the start, and a 12 by 24 dp right-arrow icon vertically centered
 * 20 dp from the end. Before building, it resets the scope and records its helper hash. If
 * creating the constraints changed that hash, it runs the supplied callback as a side effect after
 * composition.
 */
package com.nordarex.module_truck.ui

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
import com.nordarex.lib_common.ui.compose.cl_041825

class SettingItemViewConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val title: String
) {
    @Composable
    fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so the comparison at the end can tell whether this composition
        // produced different helpers.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (titleRef, arrowIconRef) = scope.createRefs()
        val text = title
        val textColor = cl_041825
        val fontSize = 15.sp
        val titleModifier = scope.constrainAs(Modifier, titleRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start, margin = 20.dp)
        }
        DwText(
            modifier = titleModifier,
            text = text,
            fontSize = fontSize,
            textColor = textColor
        )
        val arrowModifier = scope.constrainAs(Modifier.size(12.dp,24.dp), arrowIconRef) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end, margin = 20.dp)
        }
        ImageCompose(
            modifier = arrowModifier,
            resId = com.nordarex.lib_common.R.drawable.ic_arrow_right
        )
        // Deferred through SideEffect so the callback runs only after composition is applied, not
        // during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
