/*
 * Composes one vehicle row inside a ConstraintLayout: plate, VIN, a camera badge and an
 * online-status label, each pinned through its own reference. Each pass first marks the shared
 * content state, resets the scope and creates fresh references, and only then applies the
 * constraints. After composition, a SideEffect receives the scope together with the start and end
 * states and the channel, so the constraints built here can be passed on once composition is
 * applied.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_serve.entity.CarGroupList

import kotlinx.coroutines.channels.Channel

class CarVidioMonitorListItemLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val data: CarGroupList.Row,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the shared content state on every composition gives anything observing it a
        // signal each time this content runs.
        contentTracker.value = Unit
        // Only an Unknown source is promoted to Content, so a source already set elsewhere stays
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reused across recompositions, so it is reset before createRefs; otherwise
        // references and constraints from the previous pass would mix with the new ones.
        scope.reset()
        // The four references are destructured in order, and each one is bound to exactly one
        // child below.
        val (refCarNumber, refVin, refCameraLabel, refActiveRemoteLabel) = scope.createRefs()
        Box(
            with(scope) {
                Modifier.wrapContentSize().constrainAs(refCarNumber) {
                    top.linkTo(parent.top, 12.dp)
                }
            },
            contentAlignment = Alignment.TopCenter
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The plate is split so the first character is drawn at 16sp and the rest at 18sp;
                // "AB123" gives "A" and "B123", while an empty plate gives "- -" and an empty
                // second part.
                DwText(
                    text = if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -",
                    color = cl_041825,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                DwText(
                    text = if (data.licensePlate.isNotEmpty()) data.licensePlate.substring(1) else "",
                    color = cl_041825,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // The VIN is placed 2dp below the plate block, so it follows the plate's height rather
        // than a fixed offset.
        DwText(
            text = data.vin.toString(),
            color = cl_939494,
            modifier = with(scope) {
                Modifier.constrainAs(refVin) {
                    top.linkTo(refCarNumber.bottom, 2.dp)
                }
            },
            fontSize = 14.sp,
        )
        // The camera badge is anchored 13dp from the top, and its negative end margin pushes it
        // 8dp past the parent's end edge.
        AnimatedVisibility(
            visible = true,
            modifier = with(scope) {
                Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .constrainAs(refCameraLabel) {
                        top.linkTo(parent.top, 13.dp)
                        end.linkTo(parent.end, (-8).dp)
                    }
            },
            content = ComposableSingletonsServeComposeKt.lambda_3,
        )
        // onlineState chooses both the text and the colour, blue when online and grey when
        // offline, so the two always change together.
        DwText(
            text = if (data.onlineState) "车辆摄像头在线" else "车辆摄像头离线",
            color = if (data.onlineState) cl_0958F6 else cl_939494,
            fontSize = 14.sp,
            modifier = with(scope) {
                Modifier.constrainAs(refActiveRemoteLabel) {
                    bottom.linkTo(parent.bottom, 14.dp)
                    end.linkTo(parent.end, (-6).dp)
                }
            }
        )
        // SideEffect runs only after a composition is applied, so it sees the scope with every
        // constrainAs block above already recorded.
        SideEffect(
            CarVidioMonitorListItemSideEffect(
                scope = scope, start = start, end = end,
                channel = channel,
            )
        )
    }
}
