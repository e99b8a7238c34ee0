/*
 * Builds the content of a constraint layout for a temperature slider: a title, a 74dp row that
 * hosts an Android view, a description label, and two 50dp strips at the left and right edges that
 * span from the title down to the label. When the Compose runtime calls it, it either skips or
 * writes a fresh set of constraints into the shared scope. After the composition is applied, it
 * takes a snapshot of the scope's constraint set. The first snapshot fills both the start and end
 * states, and every later snapshot goes into the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_939494
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.channels.Channel

internal class ACSlideTemperatureConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val activity: AirConditionerActivity
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(ctr: Composer?, i: Int) {
        // This label names the trace section. It is only used while a system trace is running.
        val description = "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"


        // The body runs unless the masked bits of i equal 2 and the composer reports that it is
        // skipping. ctr!! is only evaluated in that case.
        if (i and 0x0000000B != 0x00000002 || !ctr!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-0x260a0109, i, -0x00000001, description)
            }
            // Writes the tracker state on every pass that is not skipped, so that any reader of
            // this state sees that the content was composed again.
            contentTracker.value = Unit
            // The source is set only while it is still Unknown, so an earlier value is never
            // overwritten.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the declarations from the previous pass so that this pass records only the
            // constraints created below.
            scope.reset()
            scope.apply {
                // Destructures five fresh references; each one names one child below.
                val (slideWrapperId, temperatureTitle, temperatureTv, slideLeftId, slideRtIndex) = createRefs()
                DwText(
                    "温度调节",Color.Black, Modifier
                        .constrainAs(temperatureTitle, ACSlideTemperatureTitleConstraint), 12.sp,
                )
                Box(
                    modifier = Modifier
                        .height(74.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .constrainAs(slideWrapperId, ACSlideTemperatureBoxConstraint)
                ) {
                    // The factory builds the hosted view from the activity, and the update
                    // callback runs again on later compositions.
                    AndroidView(
                        factory = ACSlideTemperatureFactory(activity),
                        update = ACSlideTemperatureUpdate
                    )
                }
                DwText(text = "空调温度 °C", color = cl_939494, modifier = Modifier.constrainAs(temperatureTv, ACSlideTemperatureDescConstraint), fontSize = 12.sp)
                // Left edge strip. Dimension.fillToConstraints stretches it between the title's
                // bottom and the description's top. Its gradient runs from opaque to a color with
                // zero alpha, because the second literal has no alpha byte.
                Box(modifier = Modifier
                    .width(50.dp)
                    .constrainAs(slideLeftId) {
                        height = Dimension.fillToConstraints
                        start.linkTo(parent.start)
                        top.linkTo(temperatureTitle.bottom)
                        bottom.linkTo(temperatureTv.top)
                    }
                    .background(
                        Brush.horizontalGradient(
                            arrayListOf(
                                Color(0xfff5f7f8),
                                Color(0xf5f7f8)
                            )
                        )
                    )
                )
                // Mirror of the left strip, pinned to the parent's end, with the gradient
                // reversed.
                Box(modifier = Modifier
                    .width(50.dp)
                    .constrainAs(slideRtIndex) {
                        height = Dimension.fillToConstraints
                        end.linkTo(parent.end)
                        top.linkTo(temperatureTitle.bottom)
                        bottom.linkTo(temperatureTv.top)
                    }
                    .background(
                        Brush.horizontalGradient(
                            arrayListOf(
                                Color(0xf5f7f8),
                                Color(0xfff5f7f8)
                            )
                        )
                    )
                )
                //在重组后调用，当组合成功应用于屏幕
                SideEffect {
                    // Wraps a clone of the container object that was built during this
                    // composition.
                    val constraintSet = RawConstraintSet(scope.containerObject.clone())

                    // On the first pass both states are null, so the set is stored. On later
                    // passes both are non-null, so trySend offers the set without suspending. If
                    // only one state were set, both would be reset.
                    if (start.value != null && end.value != null) {
                        channel.trySend(constraintSet)
                    } else {
                        // end ends up holding the same instance as start.
                        start.value = constraintSet
                        end.value = start.value
                    }
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previous output of this group without running the body.
            ctr.skipToGroupEnd()
        }
    }
}
