/*
 * Builds the body of a vehicle detail card inside a ConstraintLayout scope, then hands the
 * resulting constraints to a start/end state pair and a channel, the way ConstraintLayout's own
 * content lambda does. Every shown value is read from the shared Constans.mapVehicleDetail, while
 * status text and colours come from the owning ItemCarDetailDialog. Each call marks the tracker
 * and composition source, clears the scope, lays out the plate, VIN, status row, label/value rows,
 * divider and action row, and then snapshots the constraints in a SideEffect. The file-level
 * Suppress is what lets the code use the library's internal members, such as RawConstraintSet,
 * CompositionSource and containerObject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.cl_ff041826
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.ServeCardAction

import kotlinx.coroutines.channels.Channel

/**
 * start and end stay null until the first SideEffect fills them. After that, later constraint
 * snapshots go through the channel instead of into these states.
 */
internal class ItemCarDetailConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val changedFlags: Int,
    val start: MutableState<ConstraintSet?>,
    val end: MutableState<ConstraintSet?>,
    val channel: Channel<ConstraintSet>,
    val dialog: ItemCarDetailDialog
) {
    /**
     * Composes one pass of the layout. The order matters: reset the scope, create refs and
     * constrain children, and only then read the scope's container in the SideEffect.
     */
    @Composable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that some other path has
        // already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the constraints recorded on the previous pass, so a recomposition does not pile
        // up old links on top of the new ones.
        scope.reset()
        with(scope) {
            // createRefs returns one destructurable group of references, and fifteen of them are
            // used here, one for each constrained child below.
            val (plateRef, vinRef, speedLabelRef, speedValueRef, electricityLabelRef, electricityValueRef,
                mileageLabelRef, mileageValueRef, locationLabelRef, addressRef, updateTimeLabelRef,
                updateTimeValueRef, dividerRef, actionRowRef, statusRowRef) = createRefs()
            // The plate block is pinned to the parent's top-start corner and is 23dp tall. The
            // background image is anchored to its bottom edge, and the plate text is centred
            // vertically over it.
            Box(
                Modifier.wrapContentWidth().height(23.dp).constrainAs(plateRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            ) {
                ImageCompose(
                    com.nordarex.lib_common.R.drawable.icon_license_plate_bg,
                    Modifier.align(Alignment.BottomStart).size(89.dp, 9.dp)
                )
                // When the detail or its plate is null, the plate shows "--".
                DwText(
                    Constans.mapVehicleDetail?.licensePlate ?: "--",
                    cl_041825,
                    Modifier.align(Alignment.CenterStart).wrapContentWidth(),
                    18.sp,
                    textAlign = TextAlign.Left,
                    fontWeight = FontWeight.Medium
                )
            }
            // The VIN sits directly under the plate, left-aligned with it.
            DwText(
                Constans.mapVehicleDetail?.vin ?: "--",
                cl_939494,
                Modifier.wrapContentWidth().constrainAs(vinRef) {
                    top.linkTo(plateRef.bottom)
                    start.linkTo(plateRef.start)
                },
                14.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            // The status row follows the VIN. The speed rows below are linked to this row's
            // bottom, so its height moves everything beneath it.
            Row(
                Modifier.wrapContentHeight().wrapContentWidth().constrainAs(statusRowRef) {
                    top.linkTo(vinRef.bottom)
                    start.linkTo(vinRef.start)
                }
            ) {
                // The 9dp corner radius is half the 18dp height, so the status badge has fully
                // rounded ends. Its background, text and text colour each come from the dialog,
                // keyed by the same vehicleStatus.
                Box(
                    Modifier.height(18.dp).wrapContentWidth().clip(RoundedCornerShape(9.dp))
                        .background(dialog.getVehicleStatusColorBg(Constans.mapVehicleDetail!!.vehicleStatus))
                ) {
                    DwText(
                        dialog.getVehicleStatusStr(Constans.mapVehicleDetail!!.vehicleStatus),
                        dialog.getVehicleStatusColor(Constans.mapVehicleDetail!!.vehicleStatus),
                        Modifier.align(Alignment.Center).padding(horizontal = 8.dp),
                        10.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium
                    )
                }
                // Shown when lockState is "5" or "1".
                AnimatedVisibility(
                    visible = Constans.mapVehicleDetail!!.lockState == "5" || Constans.mapVehicleDetail!!.lockState == "1",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight()
                ) {
                }
                // Shown when suspendState is "1".
                AnimatedVisibility(
                    visible = Constans.mapVehicleDetail!!.suspendState == "1",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight()
                ) {
                }
                // Shown when certState is "2".
                AnimatedVisibility(
                    visible = Constans.mapVehicleDetail!!.certState == "2",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight()
                ) {
                }
            }
            // Labels form a left column linked to parent.start, and values form a right column
            // linked to parent.end. Each row is linked to the bottom of the row above in its own
            // column.
            DwText(
                "车辆速度",
                cl_ff000000,
                Modifier.wrapContentWidth().constrainAs(speedLabelRef) {
                    top.linkTo(statusRowRef.bottom)
                    start.linkTo(parent.start)
                },
                12.sp,
                textAlign = TextAlign.Center
            )
            // The unit is appended to speedStr as given, so a speedStr of "12" displays as
            // "12km/h".
            DwText(
                "${Constans.mapVehicleDetail!!.speedStr}km/h",
                cl_ff041826,
                Modifier.wrapContentWidth().constrainAs(speedValueRef) {
                    top.linkTo(statusRowRef.bottom)
                    end.linkTo(parent.end)
                },
                12.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            DwText(
                "当前电量",
                cl_ff000000,
                Modifier.wrapContentWidth().constrainAs(electricityLabelRef) {
                    top.linkTo(speedLabelRef.bottom)
                    start.linkTo(speedLabelRef.start)
                },
                12.sp,
                textAlign = TextAlign.Center
            )
            // An electricity of -1 shows "--". Any other value gets a percent sign, so 80 becomes
            // "80%".
            DwText(
                if (Constans.mapVehicleDetail?.electricity == -1) "--" else "${Constans.mapVehicleDetail!!.electricity}%",
                cl_ff041826,
                Modifier.wrapContentWidth().constrainAs(electricityValueRef) {
                    top.linkTo(speedValueRef.bottom)
                    end.linkTo(speedValueRef.end)
                },
                12.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            DwText(
                "仪表总里程",
                cl_ff000000,
                Modifier.wrapContentWidth().constrainAs(mileageLabelRef) {
                    top.linkTo(electricityLabelRef.bottom)
                    start.linkTo(electricityLabelRef.start)
                },
                12.sp,
                textAlign = TextAlign.Center
            )
            // A total mileage of 0 shows "--". Otherwise the unit is appended, so 1234 becomes
            // "1234km".
            DwText(
                if (Constans.mapVehicleDetail?.totalMileage == 0L) "--" else "${Constans.mapVehicleDetail!!.totalMileage}km",
                cl_ff041826,
                Modifier.wrapContentWidth().constrainAs(mileageValueRef) {
                    top.linkTo(electricityValueRef.bottom)
                    end.linkTo(electricityValueRef.end)
                },
                12.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            DwText(
                "车辆位置",
                cl_ff000000,
                Modifier.wrapContentWidth().constrainAs(locationLabelRef) {
                    top.linkTo(mileageLabelRef.bottom)
                    start.linkTo(mileageLabelRef.start)
                },
                12.sp,
                textAlign = TextAlign.Center
            )
            // The address box has a fixed 221dp width and 36dp height and shows at most two lines
            // with an ellipsis. Tapping it runs LocationClickCallback with the dialog. The click
            // modifier is added after constrainAs, so it applies to the constrained box.
            DwText(
                Constans.mapVehicleDetail?.address ?: "--",
                cl_ff041826,
                Modifier.width(221.dp).height(36.dp).constrainAs(addressRef) {
                    top.linkTo(mileageValueRef.bottom)
                    end.linkTo(mileageValueRef.end)
                }.click(LocationClickCallback(dialog)),
                12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Left,
                fontWeight = FontWeight.Medium
            )
            // This label is placed below the address box rather than below the location label, so
            // it clears an address that wraps and stays level with its value.
            DwText(
                "更新时间",
                cl_ff000000,
                Modifier.wrapContentWidth().constrainAs(updateTimeLabelRef) {
                    top.linkTo(addressRef.bottom)
                    start.linkTo(locationLabelRef.start)
                },
                12.sp,
                textAlign = TextAlign.Center
            )
            DwText(
                Constans.mapVehicleDetail?.uploadTime ?: "--",
                cl_ff041826,
                Modifier.wrapContentWidth().constrainAs(updateTimeValueRef) {
                    // This row links to the taller address box, not the label column, so the value
                    // stays clear of an address that wraps to two lines and level with its label.
                    top.linkTo(addressRef.bottom)
                    // This value is pinned to parent.end rather than to the value above it, which
                    // gives the same right edge as the other values.
                    end.linkTo(parent.end)
                },
                12.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Medium
            )
            // The padding comes after fillMaxWidth, so the line keeps the full width but is drawn
            // 16dp in from each side. Only its top is constrained, below the update time value.
            Divider(
                modifier = Modifier.height(1.dp).fillMaxWidth().padding(horizontal = 16.dp).constrainAs(dividerRef) {
                    top.linkTo(updateTimeValueRef.bottom)
                },
                color = cl_DEDEDE
            )
            // The action row spans the width under the divider, and SpaceEvenly spreads its
            // children across it.
            Row(
                Modifier.fillMaxWidth().wrapContentHeight().constrainAs(actionRowRef) {
                    top.linkTo(dividerRef.bottom)
                },
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The report action always shows. Its click goes to OpenVehicleReportAction.
                ServeCardAction("车辆报告", com.nordarex.module_serve.R.mipmap.ic_vehicle_report, OpenVehicleReportAction)
                // The monitoring flag is read once into a local here. The second
                // AnimatedVisibility below reads Constans.isOpenMonitoringService again directly.
                val openMonitoringService = Constans.isOpenMonitoringService
                androidx.compose.animation.AnimatedVisibility(
                    visible = openMonitoringService,
                    modifier = Modifier.wrapContentHeight().height(24.dp).offset(y = 24.dp)
                ) {
                }
                androidx.compose.animation.AnimatedVisibility(visible = Constans.isOpenMonitoringService) {
                }
            }
        }
        // Runs after each successful composition, once the children have recorded their
        // constraints in the scope's container object. Wrapping a clone means the set handed out
        // is separate from the container that the next reset clears.
        SideEffect {
            val newSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both states are null, so start and end get the same set and there
            // is nothing to animate. Later passes send the set to the channel with trySend, which
            // does not suspend: if the channel cannot accept the set right away, it is dropped.
            if (start.value == null || end.value == null) {
                start.value = newSet
                end.value = newSet
            } else {
                channel.trySend(newSet)
            }
        }
    }
}
