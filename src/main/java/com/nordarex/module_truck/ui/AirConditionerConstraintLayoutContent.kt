/*
 * Builds the content of a ConstraintLayout for the air conditioner screen: a background image, a
 * temperature column, a features card and a slide temperature card, the last three tied to refs
 * from the shared scope. Each run first writes the content tracker so that the measure policy
 * reading it measures again. It then marks the composition source as content if it was still
 * unknown and resets the scope before any refs are created. The last step registers a side effect
 * that receives the scope together with the start and end states and the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nordarex.module_truck.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_62626B
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

import kotlinx.coroutines.channels.Channel

internal class AirConditionerConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<ConstraintSet?>, private val end: MutableState<ConstraintSet?>, private val channel: Channel<ConstraintSet>, private val activity: AirConditionerActivity
) {
    @Composable
    operator fun invoke() {
        // writing the tracker makes the measure policy run again
        contentTracker.value = Unit
        // Only the Unknown value is moved to Content; any other source already stored is left as
        // it is.
        val c = compositionSource.value
        if (c == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting has to come before createRefs so that the refs and constraints from the
        // previous composition are not carried into this one.
        scope.reset()

        // The image gets no ref and no constrainAs, so no constraint block positions it.
        ImageCompose(
            res = R.mipmap.ic_ac_bg,
            modifier = Modifier
                .fillMaxWidth()
        )

        // Destructuring takes three fresh refs from the scope, one for each constrained child
        // below.
        val (topRef, slideTemperatureRef, acFeaturesCardRef) = scope.createRefs()

        with(scope) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.constrainAs(
                    ref = topRef,
                    constrainBlock = TemperatureInfoConstraints
                )
            ) {
                // orEmpty turns null into an empty string, so the reading and its label show only
                // when the value is non-null and has text.
                val invVehicleTemp = activity.mViewModel.inVehicleTemp.orEmpty()
                val isNotEmpty = invVehicleTemp.isNotEmpty()
                if (isNotEmpty) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top, modifier = Modifier
                    ) {
                        DwText(
                            text = activity.mViewModel.inVehicleTemp.toString(),
                            color = cl_041825,
                            fontSize = 48.sp,
                            isMedium = true
                        )
                    }

                    DwText(
                        text = "当前车内温度°C",
                        color = cl_939494,
                        fontSize = 12.sp
                    )

                }
                SpacerH(height = 16)

                // Both conditions must hold: with the state open but timeInt at 0, the line stays
                // hidden.
                AnimatedVisibility(
                    visible = Constans.ac_open_state && AcHelper.timeInt > 0,
                ) {
                    DwText(
                        text = "*冷媒无效加注预计${AcHelper.timeInt}kg",
                        color = cl_62626B,
                        fontSize = 16.sp
                    )
                }
            }

            // The 16dp horizontal padding is applied before constrainAs, so the constraints act on
            // the already padded card.
            activity.ACFeaturesCard(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .constrainAs(
                        ref = acFeaturesCardRef,
                        constrainBlock = FeaturesCardConstraints
                    )
            )

            // The features card ref is passed in, so this card's constraints are defined relative
            // to the features card.
            activity.ACSlideTemperatureCard(
                modifier = Modifier
                    .constrainAs(
                        ref = slideTemperatureRef,
                        constrainBlock = SlideTemperatureConstraints(acFeaturesCardRef)
                    )
            )
        }

        // SideEffect runs after every successful composition of this content, handing over the
        // scope, both constraint set states and the channel.
        SideEffect(ConstraintLayoutSideEffect(scope, start, end, channel))
    }
}
