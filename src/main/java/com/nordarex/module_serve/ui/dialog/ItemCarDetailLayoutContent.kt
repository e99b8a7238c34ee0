/*
 * Lays out a vehicle detail card inside a ConstraintLayout: a plate header, the VIN, a row of
 * status badges, label and value pairs for speed, battery, mileage, location and update time, a
 * divider and an action row. Every value shown is read from the shared Constans.mapVehicleDetail,
 * and the monitoring controls depend on Constans.isOpenMonitoringService. Status colors and texts
 * come from the ItemCarDetailDialog passed in. Each child is placed through scope.constrainAs with
 * a constraint built from the ref of a neighbouring element. After the children are composed, a
 * change in the scope's helper hash is reported through onHelpersChanged.
 */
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.ServeCardAction

private class ItemCarDetailLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dialog: ItemCarDetailDialog,
    private val changed: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Copying the tracker to a local and writing Unit to it records a state write each time
        // the content runs, so whatever reads this shared state can observe the recomposition.
        val contentTracker = contentTracker
        contentTracker.value = Unit
        // The helper hash is captured before reset so that it can be compared once all constraints
        // of this pass have been created.
        val helpersHashCode = scope.helpersHashCode
        // reset clears the scope's refs before createRefs, so each pass hands out refs in the same
        // positional order.
        scope.reset()
        // createRefs assigns refs by position, so a new element needs its name added to this
        // destructuring. Reordering the names changes which ref each element gets.
        val (licenseRef, vinRef, speedLabelRef, speedRef, batteryLabelRef, batteryRef, mileageLabelRef, mileageRef, locationLabelRef, addressRef, uploadTimeLabelRef, uploadTimeRef, dividerRef, actionRef, statusLabelRef) = scope.createRefs()
        // The 23 dp box stacks an 89 by 9 dp background image at its bottom start under the plate
        // text. The text falls back to "--" when the detail or its plate is null.
        Box(scope.constrainAs(Modifier.wrapContentWidth().height(23.dp), licenseRef, plateConstraint()), contentAlignment = Alignment.TopStart) {
            ImageCompose(com.nordarex.lib_common.R.drawable.icon_license_plate_bg, Modifier.align(Alignment.BottomStart).size(89.dp, 9.dp))
            DwText(text = Constans.mapVehicleDetail?.licensePlate ?: "--", color = cl_041825, modifier = Modifier.align(Alignment.CenterStart).wrapContentWidth(), fontSize = 18.sp, textAlign = TextAlign.Left, fontWeight = FontWeight.Medium)
        }
        // The constraint is remembered with licenseRef as its key, so the block is rebuilt only
        // when that ref changes. The same pattern is used for every element below.
        DwText(text = Constans.mapVehicleDetail?.vin ?: "--", color = cl_939494, modifier = scope.constrainAs(Modifier.wrapContentWidth(), vinRef, remember(licenseRef) { vinConstraint(licenseRef) }), fontSize = 14.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        // From here the row reads Constans.mapVehicleDetail with !!, so the detail must be
        // non-null whenever this content is composed, or a NullPointerException is thrown.
        Row(modifier = scope.constrainAs(Modifier.wrapContentHeight().wrapContentWidth(), statusLabelRef, remember(vinRef) { statusRowConstraint(vinRef) }), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Box(modifier = Modifier.height(18.dp).wrapContentWidth().clip(RoundedCornerShape(9.dp)).background(dialog.getVehicleStatusColorBg(Constans.mapVehicleDetail!!.vehicleStatus)), contentAlignment = Alignment.TopStart) {
                DwText(text = dialog.getVehicleStatusStr(Constans.mapVehicleDetail!!.vehicleStatus), color = dialog.getVehicleStatusColor(Constans.mapVehicleDetail!!.vehicleStatus), modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
            }
            // The lock badge shows only when lockState is "5" or "1". Its colors come from the
            // same dialog lookups as the vehicle status, called with lockState.
            AnimatedVisibility(
                visible = Constans.mapVehicleDetail!!.lockState == "5" || Constans.mapVehicleDetail!!.lockState == "1",
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                content = {
                    Box(modifier = Modifier.height(18.dp).wrapContentWidth().padding(start = 2.dp).clip(RoundedCornerShape(9.dp)).background(dialog.getVehicleStatusColorBg(Constans.mapVehicleDetail!!.lockState)), contentAlignment = Alignment.TopStart) {
                        DwText(text = dialog.getLockStateStr(Constans.mapVehicleDetail!!.lockState), color = dialog.getVehicleStatusColor(Constans.mapVehicleDetail!!.lockState), modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
                    }
                }
            )
            // When suspendState is "1", a badge appears whose colors are looked up with the fixed
            // code "4" rather than with a field of the detail.
            AnimatedVisibility(
                visible = Constans.mapVehicleDetail!!.suspendState == "1",
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                content = {
                    Box(modifier = Modifier.height(18.dp).wrapContentWidth().padding(start = 2.dp).clip(RoundedCornerShape(9.dp)).background(dialog.getVehicleStatusColorBg("4")), contentAlignment = Alignment.TopStart) {
                        DwText(text = "已暂停", color = dialog.getVehicleStatusColor("4"), modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
                    }
                }
            )
            // This badge appears only when certState is "2". Its colors are looked up with the
            // fixed code "6".
            AnimatedVisibility(
                visible = Constans.mapVehicleDetail!!.certState == "2",
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                content = {
                    Box(modifier = Modifier.height(18.dp).wrapContentWidth().padding(start = 2.dp).clip(RoundedCornerShape(9.dp)).background(dialog.getVehicleStatusColorBg("6")), contentAlignment = Alignment.TopStart) {
                        DwText(text = "车辆证件信息有误", color = dialog.getVehicleStatusColor("6"), modifier = Modifier.align(Alignment.Center).padding(horizontal = 8.dp), fontSize = 10.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
                    }
                }
            )
        }
        DwText(text = "车辆速度", color = cl_ff000000, modifier = scope.constrainAs(Modifier.wrapContentWidth(), speedLabelRef, remember(statusLabelRef) { speedLabelConstraint(statusLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center)
        // Speed is shown as speedStr with "km/h" appended, without any placeholder check.
        DwText(text = "${Constans.mapVehicleDetail!!.speedStr}km/h", color = cl_ff041826, modifier = scope.constrainAs(Modifier.wrapContentWidth(), speedRef, remember(statusLabelRef) { speedConstraint(statusLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        DwText(text = "当前电量", color = cl_ff000000, modifier = scope.constrainAs(Modifier.wrapContentWidth(), batteryLabelRef, remember(speedLabelRef) { batteryLabelConstraint(speedLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center)
        // An electricity value of -1 shows "--"; any other value is printed with a percent sign.
        // For example, 80 shows "80%".
        DwText(text = if ((Constans.mapVehicleDetail?.electricity ?: 0) == -1) "--" else "${Constans.mapVehicleDetail!!.electricity}%", color = cl_ff041826, modifier = scope.constrainAs(Modifier.wrapContentWidth(), batteryRef, remember(speedRef) { batteryConstraint(speedRef) }), fontSize = 12.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        DwText(text = "仪表总里程", color = cl_ff000000, modifier = scope.constrainAs(Modifier.wrapContentWidth(), mileageLabelRef, remember(batteryLabelRef) { mileageLabelConstraint(batteryLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center)
        // A total mileage of exactly 0 shows "--"; otherwise "km" is appended. For example, 1234
        // shows "1234km".
        DwText(text = if (Constans.mapVehicleDetail?.totalMileage == 0L) "--" else "${Constans.mapVehicleDetail!!.totalMileage}km", color = cl_ff041826, modifier = scope.constrainAs(Modifier.wrapContentWidth(), mileageRef, remember(batteryRef) { mileageConstraint(batteryRef) }), fontSize = 12.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        DwText(text = "车辆位置", color = cl_ff000000, modifier = scope.constrainAs(Modifier.wrapContentWidth(), locationLabelRef, remember(mileageLabelRef) { locationLabelConstraint(mileageLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center)
        // The address box is fixed at 221 by 36 dp and shows at most two lines, ending in an
        // ellipsis. Tapping it calls dialog.handler().
        DwText(text = Constans.mapVehicleDetail?.address ?: "--", color = cl_ff041826, modifier = scope.constrainAs(Modifier.width(221.dp).height(36.dp), addressRef, remember(mileageRef) { addressConstraint(mileageRef) }).click { dialog.handler() }, fontSize = 12.sp, textAlign = TextAlign.Left, maxLines = 2, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Medium)
        DwText(text = "更新时间", color = cl_ff000000, modifier = scope.constrainAs(Modifier.wrapContentWidth(), uploadTimeLabelRef, remember(locationLabelRef) { updateTimeLabelConstraint(locationLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center)
        // The update time value is anchored to locationLabelRef, just like its label on the line
        // above.
        DwText(text = Constans.mapVehicleDetail?.uploadTime ?: "--", color = cl_ff041826, modifier = scope.constrainAs(Modifier.wrapContentWidth(), uploadTimeRef, remember(locationLabelRef) { uploadTimeConstraint(locationLabelRef) }), fontSize = 12.sp, textAlign = TextAlign.Center, fontWeight = FontWeight.Medium)
        // The divider is constrained below the update time value and is inset 16 dp on each side.
        Divider(modifier = scope.constrainAs(Modifier.height(1.dp).fillMaxWidth().padding(horizontal = 16.dp), dividerRef, remember(uploadTimeRef) { dividerConstraint(uploadTimeRef) }), color = cl_DEDEDE)
        // SpaceEvenly spreads the report action, the separator and the monitoring action across
        // the full width. The two monitoring parts are hidden when the service flag is off.
        Row(modifier = scope.constrainAs(Modifier.fillMaxWidth().wrapContentHeight(), actionRef, remember(dividerRef) { actionRowConstraint(dividerRef) }), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
            ServeCardAction("车辆报告", R.mipmap.ic_vehicle_report, ::vehicleReportAction)
            // The 1 dp separator uses the same flag as the monitoring action, so both appear and
            // disappear together. It is offset 24 dp down to line up with the action content.
            AnimatedVisibility(
                visible = Constans.isOpenMonitoringService,
                modifier = Modifier.wrapContentHeight().height(24.dp).offset(y = 24.dp),
                content = {
                    Divider(Modifier.width(1.dp).height(14.dp), 0.dp, cl_DEDEDE)
                }
            )
            AnimatedVisibility(
                visible = Constans.isOpenMonitoringService,
                content = {
                    if (Constans.mapVehicleDetail?.monitoringCarNo.isNullOrEmpty()) {
                        ServeCardAction("车辆监控", R.mipmap.ic_car_monitor_bind) {
                            // The click first sets the dialog-stack flag to 1, then dismisses this
                            // dialog, then publishes EVENT_JUMP_MONITOR carrying the current
                            // detail.
                            Constans.isNeedClearDailogStacks = 1
                            dialog.dismiss()
                            CMSRouter.publish(Constans.EVENT_JUMP_MONITOR, Constans.mapVehicleDetail)
                        }
                    } else {
                        ServeCardAction("车辆监控", R.mipmap.ic_car_monitor) {
                            Constans.isNeedClearDailogStacks = 1
                            dialog.dismiss()
                            CMSRouter.publish(Constans.EVENT_JUMP_MONITOR, Constans.mapVehicleDetail)
                        }
                    }
                }
            )
        }
        // The helpers hash differs only if this pass created different helpers than the last one.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers onHelpersChanged until after the composition has been applied, so
            // the callback never runs in the middle of composing.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
