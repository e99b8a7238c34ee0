/*
 * Lays out a charging-record detail screen inside a ConstraintLayout. A padded column is pinned to
 * the top and shows the plate, VIN, start and end times, SOC, duration, energy, fees and address.
 * A 54dp delete bar is pinned to the bottom. Every value comes from the shared
 * Constans.recordChargingDetailData, and each read uses !!, so that record must be set before this
 * composes. The class is itself the composable lambda: each invoke marks contentTracker, resets
 * the scope and creates two refs, then compares the scope's helper hash before and after to decide
 * whether onHelpersChanged must run. Row rendering, dividers, the total row and the delete dialog
 * are supplied by the activity.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans

/**
 * Holds the layout scope and callbacks handed in by the enclosing ConstraintLayout, plus the
 * activity whose composable helpers draw each row and whose showDeleteDialog handles the delete
 * tap.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: RecordChargingDetialActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // notifies the layout that the content has been recomposed
        contentTracker.value = Unit
        val scope = scope
        // Captured before reset so the comparison at the end of invoke can tell whether this
        // composition changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first means createRefs hands back a fresh pair each recomposition
        // instead of piling up references from earlier passes.
        scope.reset()
        // The first ref anchors the detail column to the parent top, and the second anchors the
        // delete bar to the parent bottom.
        val (contentRef, deleteRef) = scope.createRefs()
        Column(
            with(scope) {
                Modifier.fillMaxWidth().padding(
                    start = 16.dp,
                    top = 2.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ).constrainAs(contentRef) {
                    top.linkTo(parent.top)
                }
            },
            Arrangement.Top,
            Alignment.Start,
        ) {
            Row(
                Modifier,
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // An empty or null plate falls back to the "- -" placeholder, so the title row
                // never shows a blank.
                val hasPlate = !TextUtils.isEmpty(Constans.recordChargingDetailData!!.licensePlate)
                DwText(
                    text = if (hasPlate) Constans.recordChargingDetailData!!.licensePlate else "- -",
                    color = cl_041826,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                // The VIN is wrapped in full-width parentheses and drawn smaller and greyer beside
                // the plate.
                DwText(text = "（${Constans.recordChargingDetailData!!.vin}）", color = cl_939494, fontSize = 13.sp)
            }
            SpacerH(8)
            Column(
                Modifier.clip(RoundedCornerShape(16.dp)).fillMaxWidth()
                    .background(Color.White),
                Arrangement.Top
            ) {
                activity.CommonItem(
                    title = "开始充电时间",
                    content = Constans.recordChargingDetailData!!.chargingStartTime
                )
                activity.CommonItem(
                    title = "结束充电时间",
                    content = Constans.recordChargingDetailData!!.chargingEndTime
                )
                // Start and end SOC are concatenated with a percent sign, e.g. 20 becomes "20%".
                activity.CommonItem(
                    title = "充电开始SOC", content = "" + Constans.recordChargingDetailData!!
                        .chargingStartSoc + "%"
                )
                activity.CommonItem(
                    title = "充电结束SOC", content = "" +
                            Constans.recordChargingDetailData!!.chargingEndSoc + "%"
                )
                // chargingTime is treated as a count of seconds and split into whole hours and
                // leftover whole minutes, dropping any remaining seconds.
                val chargingSeconds = Constans.recordChargingDetailData!!.chargingTime
                val hours: Long = chargingSeconds / 3600
                val minutes: Long = (Constans.recordChargingDetailData!!.chargingTime
                        - hours * 3600) / 60
                var hoursText = ""
                var minutesText = ""
                // Zero parts are omitted. For example, 5430 gives hours 1 and minutes
                // (5430-3600)/60 = 30, so "1小时30分钟"; 7200 gives only "2小时".
                if (hours != 0L) {
                    hoursText = "" + hours + "小时"
                }
                if (minutes != 0L) {
                    minutesText = "" + minutes + "分钟"
                }
                val durationText = "$hoursText$minutesText"
                // When both parts are zero, as for 45 seconds, the joined text is empty and "0分钟"
                // is shown instead.
                val chargingTime = if (TextUtils.isEmpty(durationText)) "0分钟" else durationText
                activity.CommonItem(title = "充电时长", content = chargingTime)
                // The charged amount is the end SOC minus the start SOC, e.g. 80 - 20 shows "60%".
                val socE =
                    (Constans.recordChargingDetailData!!.chargingEndSoc)
                val socS =
                    (Constans.recordChargingDetailData!!.chargingStartSoc)
                activity.CommonItem(
                    title = "充电量(SOC)",
                    content = "" + (socE - socS) + "%"
                )
                activity.CommonItem(
                    title = "充电量(kWh)", content =
                    Constans.recordChargingDetailData!!.chargingPower.toString()
                )
                SpacerH(16)
                activity.Divider()
                // Both fees are shown with a yuan sign prefixed to the raw value, and the
                // activity's total row follows them.
                activity.CommonItem(
                    title = "电费",
                    content = "¥" + Constans.recordChargingDetailData!!.eleFee
                )
                activity.CommonItem(
                    title = "服务费", content = "¥" + Constans.recordChargingDetailData!!
                        .serviceFee
                )
                activity.TotalChargeItem()
                SpacerH(16)
                activity.Divider()
                SpacerH(12)
                DwText(
                    text = "充电位置",
                    color = cl_4a4a4a,
                    modifier =
                    Modifier.padding(
                        start = 16.dp
                    ),
                    fontSize = 14.sp
                )
                SpacerH(4)
                // The address is capped at two lines and ellipsized so a long location cannot push
                // the column taller.
                DwText(
                    text = Constans.recordChargingDetailData!!.chargingAddr,
                    color = cl_041826,
                    modifier = Modifier.padding(
                        start = 16.dp, end = 16.dp
                    ),
                    fontSize = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                SpacerH(16)
            }
        }
        Box(
            modifier = with(scope) {
                // Only the bottom edge is constrained, so this fixed-height bar sits at the
                // parent's bottom regardless of how tall the detail column grows.
                Modifier.fillMaxWidth().height(54.dp).constrainAs(deleteRef) {
                    bottom.linkTo(parent.bottom)
                }
            }.background(cl_F5F7F8),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
            content = {
                val onDeleteClick = remember(activity) { { activity.showDeleteDialog() } }
                Column(
                    Modifier.click(onDeleteClick),
                    Arrangement.Top,
                    Alignment.CenterHorizontally
                ) {
                    // The delete icon gets a 4dp top inset inside the bar before the label.
                    ImageCompose(
                        R.mipmap.ic_delete,
                        modifier = Modifier.padding(
                            top = 4.dp
                        ).size(24.dp)
                    )
                    // The label is nudged up by 2dp to sit tighter under the icon.
                    DwText(
                        text = "删除",
                        color = cl_4a4a4a,
                        modifier = Modifier.offset(
                            y = -2.dp
                        ),
                        fontSize = 12.sp
                    )
                }
            }
        )
        // A change in the helper hash means this pass altered the scope's helpers, so the callback
        // is scheduled as a SideEffect to run after the composition commits rather than during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(this.onHelpersChanged)
        }
    }
}
