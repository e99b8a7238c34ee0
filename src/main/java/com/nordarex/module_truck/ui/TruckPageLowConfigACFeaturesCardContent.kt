/*
 * Builds the content of a constraint-layout card: a title, a timed tip and two toggle items for
 * hot and cold, each positioned by a small constraint object. On each run it marks the content
 * tracker, resets the scope and creates four references. It then lays out a row running from title
 * to hot to cold, with the tip at the bottom left. After composition, a side effect snapshots the
 * scope's constraints into the start and end states or into the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

import kotlin.jvm.internal.Ref.ObjectRef

import kotlinx.coroutines.channels.Channel

class TruckPageLowConfigACFeaturesCardContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the flag test and composer.skipping both hold, the group is skipped and nothing
        // below runs, not even the side effect registration.
        if ((changedFlags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833, changedFlags, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"
                )
            }
            contentTracker.value = Unit
            // Only an Unknown source is changed to Content; any other value is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // reset clears the scope before the references are created again, so each run starts
            // from a new set.
            scope.reset()
            val (title, tipRef, hotCtrl, coldCtrl) = scope.createRefs()
            // The title and hot references are put into ObjectRef holders because TitleConstraint
            // and HotCtrlConstraint read them through these holders when their blocks run.
            val titleRef = ObjectRef<ConstrainedLayoutReference>()
            titleRef.element = title
            val hotCtrlRef = ObjectRef<ConstrainedLayoutReference>()
            hotCtrlRef.element = hotCtrl
            DwText(
                "空调控制", modifier = scope.constrainAs(
                    Modifier.padding(
                        start = 16.dp,
                        top = 14.dp,
                    ), titleRef.element, EmptyConstraint
                ), fontSize = 12.sp, fontColor = cl_31424E, fontWeight = FontWeight.Medium,
                singleLine = true
            )

            // The tip shows only when hot or cold is open and the timer is above zero; for
            // example, hot_open true with timeInt 0 keeps it hidden.
            AnimatedVisibility(
                visible = (Constans.hot_open || Constans.cold_open) && AcHelper.timeInt > 0,
                modifier = scope.constrainAs(
                    Modifier, tipRef, TipConstraint
                ),
                content = ComposableSingletonsTruckPageLowConfigKt.lambda_1
            )

            // Tapping runs AcHotAction; this item sits 27dp after the title's end, and the cold
            // item below is chained 24dp after it.
            ACFeaturesItem(
                Constans.hot_loading,
                isOpen = Constans.hot_open,
                icon = R.mipmap.ic_air_hot_unsel,
                iconSel = R.mipmap.ic_air_hot_sel,
                text = "速热",
                modifier = scope.constrainAs(
                    Modifier.click(
                        AcHotAction
                    ), hotCtrlRef.element,
                    TitleConstraint(titleRef)
                )
            )

            ACFeaturesItem(
                Constans.cold_loading,
                isOpen = Constans.cold_open,
                icon = R.mipmap.ic_air_cold_unsel,
                iconSel = R.mipmap.ic_air_cold_sel,
                text = "速冷",
                modifier = scope.constrainAs(
                    Modifier.click(
                        AcColdAction
                    ), coldCtrl,
                    HotCtrlConstraint(hotCtrlRef)
                )
            )

            // Registered last, so the snapshot taken in ACFeaturesCardSideEffect comes after this
            // run's constrainAs calls have filled the scope.
            SideEffect(
                ACFeaturesCardSideEffect(
                    scope,
                    start,
                    end,
                    channel
                )
            )
            // Closes the trace event only when tracing is active, matching the start call above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    }
}
