/*
 * Lays out one vehicle row of a car-group list inside a ConstraintLayout: a plate badge, the VIN
 * beside it, a bordered status pill at the right edge, a clickable address row and an optional
 * monitoring block. The class receives the layout's scope and bookkeeping state from its caller.
 * Each call of invoke resets the scope, creates fresh references and constrains every child
 * against the parent or an earlier child. Once composition is applied, it sends the scope through
 * the channel, but only if both the start and end states are filled.
 */
package com.nordarex.module_serve.ui.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_31424F
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF9300
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList
import kotlinx.coroutines.channels.Channel

/**
 * Holds everything one pass of the row content needs: the layout scope, its tracking state, the
 * row data, the click callback and the channel that receives the scope. It exposes no layout
 * itself; the caller runs invoke inside its composition.
 */
class CarGroupListItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any>,
    private val data: CarGroupList.Row,
    private val block: (data: CarGroupList.Row) -> Unit,
    private val context: Context,

    ) {

    @Composable
    operator fun invoke() {
        // The tracker is written at the top of every pass, before any child is constrained.
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown, so a value recorded earlier
        // is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and helpers left by the previous pass before new refs are made;
        // without this, each recomposition would add to the old set.
        scope.reset()
        // Creates nine references in one call; the two heart and monitor refs are not placed here
        // but are handed to monitoringContent further down.
        val (carNumberRef, vinNumberRef, stateBoxRef, stateColorRef, statusRef, beatHeartRef, monitorByticeRef, offlineRef, monitorServiceBottomRef) = scope.createRefs()

        Box(
            modifier = scope.constrainAs(
                Modifier.wrapContentSize(),
                carNumberRef
            ) {
                // The plate is the anchor for the rest of the row: the VIN is placed after its end
                // and lined up with it, and the address row follows the VIN.
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 11.dp)
            },
            contentAlignment = Alignment.BottomStart
        ) {
            // The 90dp cropped background image and the text row share the Box, and both sit at
            // the bottom start, so the plate text is drawn over the image.
            ImageCompose(
                R.mipmap.ic_carnum_bg_l,
                Modifier
                    .width(90.dp)
                    .padding(bottom = 1.5.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The plate is split so that its first character shows at 16sp and the rest at
                // 18sp; for example "A12345" gives "A" and "12345". An empty plate shows "- -" and
                // an empty second part.
                val firstChar =
                    if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -"
                DwText(
                    text = firstChar,
                    fontSize = 16.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                DwText(
                    text = if (data.licensePlate.isNotEmpty()) data.licensePlate.substring(1) else "",
                    fontSize = 18.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        //VIN号码
        DwText(
            text = data.vin.toString(),
            color = cl_939494,
            fontSize = 14.sp,
            modifier = scope.constrainAs(Modifier, vinNumberRef) {
                // Linking top and bottom to the plate's top and bottom centres the VIN vertically
                // against the plate.
                start.linkTo(carNumberRef.end, 16.dp)
                top.linkTo(carNumberRef.top)
                bottom.linkTo(carNumberRef.bottom)
                top.linkTo(carNumberRef.top)
                bottom.linkTo(carNumberRef.bottom)
            }
        )

        // The padding comes after constrainAs in the chain, so it adds 4dp inside the 0.5dp
        // rounded border rather than outside it.
        Row(
            modifier = scope.constrainAs(
                Modifier
                    .height(20.dp)
                    .border(0.5.dp, cl_626263, RoundedCornerShape(11.dp)),
                stateBoxRef
            ) {
                // Linked to the parent's top and bottom, the box is centred vertically, and it
                // sits at the parent's end.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, 16.dp)
            }.padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // vehicleState values 1 to 4 each pick a label and a colour. Any other value shows an
            // empty label in cl_FF9300, the same colour used for state 2.
            DwText(
                text = when (data.vehicleState) {
                    1 -> "行驶中"
                    2 -> "静止中"
                    3 -> "充电中"
                    4 -> "离线"
                    else -> ""
                },
                color = when (data.vehicleState) {
                    1 -> cl_0a59f7
                    2 -> cl_FF9300
                    3 -> cl_36B748
                    4 -> cl_939494
                    else -> cl_FF9300
                },
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium
            )
            // lockState is compared as a string, so only the exact values "5" or "1" show the lock
            // badge.
            AnimatedVisibility(
                visible = data.lockState == "5" || data.lockState == "1",
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
            ) {
                lockContent(data)
            }
            // The suspend badge shows only when suspendState is exactly "1".
            AnimatedVisibility(
                visible = data.suspendState == "1",
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
            ) {
                suspendContent()
            }
            // The cert badge shows only when certState is exactly "2".
            AnimatedVisibility(
                visible = data.certState == "2",
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
            ) {
                certContent()
            }
            // The divider separates the optional badges from the SOC reading, which always ends
            // the pill.
            commonDivider()
            // soc
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                DwText(
                    text = "SOC",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
                SpacerW(1)
                // The percent sign is appended to soc as it stands, so "80" is shown as "80%".
                DwText(
                    text = data.soc + "%",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Tapping anywhere in the address row passes this row's data to block.
        Row(
            modifier = scope.constrainAs(
                Modifier.click {
                    block(data)
                }, statusRef
            ) {
                top.linkTo(parent.top, 20.dp)
                start.linkTo(vinNumberRef.start)
                top.linkTo(vinNumberRef.bottom, 20.dp)
                start.linkTo(vinNumberRef.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ImageCompose(
                R.mipmap.ic_address, modifier = Modifier
                    .size(15.dp)
                    .offset(y = 2.dp)
            )
            SpacerW(2)
            // The address wraps to at most two lines, and longer text ends with an ellipsis.
            DwText(
                text = data.address,
                color = cl_041826,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

        }
        // Visibility comes from the shared Constans.isOpenMonitoringService flag, not from the row
        // data, so every row shows or hides the block together.
        AnimatedVisibility(
            visible = Constans.isOpenMonitoringService,
            modifier = scope.constrainAs(
                Modifier.fillMaxWidth().wrapContentHeight(),
                monitorServiceBottomRef
            ) {
                top.linkTo(statusRef.bottom, 8.dp)

                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // With fillToConstraints, the width is the parent's width minus the 16dp margin on
                // each side.
                width = Dimension.fillToConstraints
            }
        ) {
            // The scope and references are passed on so monitoringContent can constrain its own
            // children against statusRef within this same layout.
            monitoringContent(scope, beatHeartRef, monitorByticeRef, statusRef, data, context)
        }
        // SideEffect runs after each successful composition. trySend does not suspend, and its
        // result is not checked, so a send that fails is simply dropped.
        SideEffect {
            // Pass the scope on for measuring once both states are filled
            if (start.value != null && end.value != null) {
                channel.trySend(scope)
            }
        }

    }
}
