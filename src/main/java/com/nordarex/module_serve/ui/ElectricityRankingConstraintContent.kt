/*
 * Builds one row of the electricity consumption ranking inside a ConstraintLayout scope: an icon,
 * the plate, the consumption number with a kWh label, a caption, and an optional divider, each
 * tied to a reference from the scope. Each invocation resets the scope, recreates the references
 * and emits the children. After composition it snapshots the scope's constraint container. The
 * first snapshot fills both start and end, and later snapshots are sent to the channel.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_DEDEDE

import kotlinx.coroutines.channels.Channel

internal class ElectricityRankingConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val id: Int,
    private val plate: String,
    private val num: String,
    private val isDisplayDividing: Boolean
) {
    @Composable
    operator fun invoke() {
        // Written at the start of each composition; ElectricityRankingMeasurePolicy reads this
        // same state in measure, tying the measurement to this content.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition created so createRefs hands out references from a
        // fresh start on every pass.
        scope.reset()
        // All six references are created even when the divider is hidden, so the destructuring
        // order never changes.
        val (
            icon,
            plateRef,
            kwh,
            numRef,
            unit,
            divider,
            ) = with(scope){ createRefs() }

        ImageCompose(
            modifier = with(scope){
                Modifier.size(36.dp).constrainAs(
                    ref = icon,
                    constrainBlock = iconConstraints
                )
            },
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
            id = id
        )

        DwText(
            text = plate,
            fontSize = 14.sp,
            color = cl_041826,
            fontWeight = FontWeight.Medium,
            modifier = with(scope){ Modifier
                .constrainAs(
                    ref = plateRef,
                    constrainBlock = plateConstraints,
                ) }
        )

        DwText(
            text = num,
            fontSize = 18.sp,
            color = cl_041826,
            fontWeight = FontWeight.Medium,
            modifier = with(scope){Modifier
                .constrainAs(
                    ref = numRef,
                    constrainBlock = numConstraints,
                ) }
        )

        DwText(
            text = "kWh",
            fontSize = 14.sp,
            color = cl_041826,
            fontWeight = FontWeight.Medium,
            modifier = with(scope){Modifier
                .constrainAs(
                    ref = kwh,
                    constrainBlock = kwhConstraints,
                ) }
        )

        DwText(
            text = "百公里电耗",
            fontSize = 10.sp,
            color = cl_575757,
            modifier = with(scope){Modifier
                .constrainAs(
                    ref = unit,
                    constrainBlock = unitConstraints,
                ) }
        )

        if (isDisplayDividing) Divider(
            modifier = with(scope){
                Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = divider,
                        constrainBlock = dividerConstraints
                    )
                    .padding(start = 17.dp, end = 15.dp)
            },
            color = cl_DEDEDE,
            thickness = 0.5.dp
        )
        // Runs after each composition that is applied, so the snapshot reflects the constraints
        // declared above.
        SideEffect {
            // Cloned so that later resets and recompositions of the scope do not alter the set
            // being handed off.
            val outSet = RawConstraintSet(scope.containerObject.clone())
            // Both values must be set for a snapshot to go to the channel; trySend does not
            // suspend, and its result is not checked.
            if (start.value != null && end.value != null) {
                channel.trySend(outSet)
            } else {
                // On the first pass, or whenever either value is missing, start and end are both
                // set to the same snapshot.
                start.value = outSet
                end.value = start.value
            }
        }
    }
}
