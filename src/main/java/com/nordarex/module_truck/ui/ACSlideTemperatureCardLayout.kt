/*
 * Builds the temperature-adjustment card's content inside a shared ConstraintLayoutScope. It
 * resets the scope, creates five references and places a title, a 74dp box hosting an Android view
 * built from the activity, a caption, and two 50dp gradient overlays anchored between the title
 * and caption. Writing contentTracker lets its readers learn that this content recomposed.
 * Comparing the scope's helper hash before and after the rebuild decides whether onHelpersChanged
 * is scheduled.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_939494

/**
 * invoke clears the constraints the scope held before, so anything else composed into the same
 * scope is rebuilt from scratch on each call; the activity is used only by the view factory.
 */
internal class ACSlideTemperatureCardLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: AirConditionerActivity,
) {
    @Composable
    operator fun invoke() {
        // This state write happens on every composition, so anything reading contentTracker is
        // notified each time this content recomposes.
        contentTracker.value = Unit
        // Captured before reset so that the value after the rebuild can be compared with the
        // previous helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the old references and helpers, so createRefs below yields a fresh set each pass
        // instead of adding to the previous one.
        scope.reset()
        with(scope) {
            // The order of the destructuring matters: the last two refs are the gradient overlays,
            // and the title and caption refs also bound both gradients.
            val (slideTemperatureRef, temperatureTextRef, waterLineRef, leftGradientRef, rightGradientRef) = createRefs()
            DwText(
                text = "温度调节",
                modifier = Modifier.constrainAs(temperatureTextRef, titleConstraints),
                color = Color.Black,
                fontSize = 12.sp,
            )
            Box(
                modifier = Modifier
                    .height(74.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .constrainAs(slideTemperatureRef, boxConstraints),
                contentAlignment = Alignment.TopStart,
            ) {
                // The factory creates the view once, bound to the activity; the update block is
                // applied to that same view instead of building a new one.
                AndroidView(
                    factory = temperatureViewFactory(activity),
                    update = temperatureViewUpdate,
                )
            }
            DwText(
                text = "空调温度 °C",
                modifier = Modifier.constrainAs(waterLineRef, valueConstraints),
                color = cl_939494,
                fontSize = 12.sp,
            )
            // The left overlay goes from fully opaque (alpha FF) to fully transparent (alpha 00)
            // in the same color, so content under the card's left edge fades out.
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .constrainAs(leftGradientRef, leftGradientConstraints(temperatureTextRef, waterLineRef))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = arrayListOf(
                                Color(0xFFF5F7F8),
                                Color(0x00F5F7F8),
                            ),
                        ),
                    )
            )
            // This mirrors the left overlay, running from transparent to opaque, so content fades
            // toward the right edge.
            Box(
                modifier = Modifier
                    .width(50.dp)
                    .constrainAs(rightGradientRef, rightGradientConstraints(temperatureTextRef, waterLineRef))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = arrayListOf(
                                Color(0x00F5F7F8),
                                Color(0xFFF5F7F8),
                            ),
                        ),
                    )
            )
        }
        // A different hash means the helper set changed during this rebuild. SideEffect runs the
        // callback only after the composition commits, and an unchanged hash schedules nothing.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
