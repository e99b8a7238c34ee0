/*
 * Renders a charging-record detail screen inside a ConstraintLayout scope: a column pinned to the
 * top that reads every value from Constans.recordChargingDetailData, and a 54dp bar pinned to the
 * bottom that opens a delete confirmation dialog on the activity. Each invoke marks
 * contentTracker, records the composition source, then rebuilds its references and content. After
 * composition, a SideEffect snapshots the scope's constraint container. The first snapshot seeds
 * both start and end, and later ones go through channel. Every data read uses !!, so the shared
 * record must be set before this composes.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

/**
 * compose约束布局scope作用域
 */
class RecordChargingDetialActivityContentLayoutInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val activity: RecordChargingDetialActivity,
    private val dirty: Int
) {
    /**
     * Composes the whole content. It writes contentTracker on every pass so readers of that state
     * see each recomposition.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // compositionSource only moves from Unknown to Content; any other value already set is
        // left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset runs before createRefs so each pass builds its references and constraints from
        // scratch instead of adding to those of the previous pass.
        with(scope) {
            reset()
            val (refInfo, refDelete) = createRefs()
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 2.dp, end = 16.dp)
                    .constrainAs(refInfo) {
                        // Only the top edge is constrained, so the column grows downward with its
                        // content and is not bounded by the bottom bar.
                        top.linkTo(parent.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // TextUtils.isEmpty is true for both null and empty, so either case shows "-
                    // -" instead of the plate.
                    DwText(
                        text = if (TextUtils.isEmpty(Constans.recordChargingDetailData!!.licensePlate)) {
                            "- -"
                        } else {
                            // The plate is read from the shared record a second time here rather
                            // than stored in a local value.
                            Constans.recordChargingDetailData!!.licensePlate
                        },
                        color = cl_041826,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium


                    )
                    // The VIN is wrapped in full-width brackets directly, without the empty
                    // fallback used for the plate.
                    DwText(
                        text = "（" + Constans.recordChargingDetailData!!.vin + "）",
                        color = cl_939494,
                        fontSize = 13.sp
                    )
                }
                SpacerH(8)
                Column(
                    modifier = Modifier.clip(RoundedCornerShape(16.dp)).fillMaxWidth()
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /**公用item*/
                    activity.CommonItem(
                        key = "开始充电时间",
                        value = Constans.recordChargingDetailData!!.chargingStartTime
                    )
                    activity.CommonItem(
                        key = "结束充电时间",
                        value = Constans.recordChargingDetailData!!.chargingEndTime
                    )
                    // SOC values are integers shown with a percent sign. The same start and end
                    // values are subtracted further down for the SOC gained, e.g. 20 and 80 give
                    // "60%".
                    activity.CommonItem(
                        key = "充电开始SOC",
                        value = Constans.recordChargingDetailData!!.chargingStartSoc.toString() + "%"
                    )
                    activity.CommonItem(
                        key = "充电结束SOC",
                        value = Constans.recordChargingDetailData!!.chargingEndSoc.toString() + "%"
                    )
                    /**充电时长*/
                    val hour = Constans.recordChargingDetailData!!.chargingTime / 3600
                    // Treats chargingTime as seconds. For 5430, hour = 5430 / 3600 = 1 and minutes
                    // = (5430 - 3600) / 60 = 30, so the display is "1小时30分钟". The leftover 30
                    // seconds are dropped by integer division.
                    val minutes = (Constans.recordChargingDetailData!!.chargingTime - 3600 * hour) / 60
                    var hourS = ""
                    var minutesS = ""
                    // A zero part is left out, so 3600 shows only "1小时" and 600 shows only "10分钟".
                    if (hour != 0L) {
                        hourS = "$hour" + "小时"
                    }
                    if (minutes != 0L) {
                        minutesS = "$minutes" + "分钟"
                    }
                    // When both parts are empty, which happens for any duration under 60 seconds,
                    // "0分钟" is shown instead of an empty value.
                    activity.CommonItem(
                        key = "充电时长",
                        value = if (TextUtils.isEmpty(hourS + minutesS)) "0分钟" else hourS + minutesS
                    )
                    /**充电量(soc)*/
                    activity.CommonItem(
                        key = "充电量(SOC)",
                        value = "${Constans.recordChargingDetailData!!.chargingEndSoc - Constans.recordChargingDetailData!!.chargingStartSoc}" + "%"
                    )
                    /**充电量(kwh)*/
                    activity.CommonItem(
                        key = "充电量(kWh)",
                        value = Constans.recordChargingDetailData!!.chargingPower.toString()
                    )
                    // Spacing and a divider separate the SOC/energy rows from the fee rows below.
                    SpacerH(16)
                    activity.Divider()
                    /**充电金额*/
                    activity.CommonItem(
                        key = "电费",
                        value = "¥" + Constans.recordChargingDetailData!!.eleFee
                    )
                    // Fees are concatenated after "¥" as they are, with no number formatting
                    // applied here.
                    activity.CommonItem(
                        key = "服务费",
                        value = "¥" + Constans.recordChargingDetailData!!.serviceFee
                    )
                    // The total row is drawn by the activity, and the spacer, divider and spacer
                    // after it set the gap before the location section.
                    activity.TotalChargeItem()
                    SpacerH(16)
                    activity.Divider()
                    SpacerH(12)
                    /**充电位置*/
                    DwText(
                        text = "充电位置",
                        color = cl_4a4a4a,
                        modifier = Modifier.padding(start = 16.dp),
                        fontSize = 14.sp
                    )
                    SpacerH(4)
                    // The address is limited to two lines and ends with an ellipsis when longer,
                    // padded on both sides to match the rows above.
                    DwText(
                        text = Constans.recordChargingDetailData!!.chargingAddr,
                        color = cl_041826,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    SpacerH(16)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .constrainAs(refDelete) {
                        // The delete bar is tied to the parent's bottom edge, independent of the
                        // info column's height.
                        bottom.linkTo(parent.bottom)
                    }
                    .background(cl_F5F7F8),
                contentAlignment = Alignment.Center
            ) {
                // initAlertDialog runs before activity.dialog is read, so the message is set on
                // the instance that call leaves in place. The safe call skips showing anything if
                // dialog is still null.
                Column(
                    modifier = Modifier.click {
                        /**初始化dialog*/
                        activity.initAlertDialog()
                        activity.dialog?.apply {
                            msgText = "确定要删除该充电记录吗？"
                            show()
                        }
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A 24dp icon with 4dp top padding. The label below is shifted up 2dp to sit
                    // closer to it.
                    ImageCompose(
                        id = R.mipmap.ic_delete,
                        modifier = Modifier.padding(top = 4.dp).size(24.dp)
                    )
                    DwText(
                        text = "删除",
                        color = cl_4a4a4a,
                        fontSize = 12.sp,
                        modifier = Modifier.offset(0.dp, (-2).dp)
                    )
                }
            }
        }
        // SideEffect runs only after a composition is applied. The container is cloned so the
        // snapshot stays separate from the container that the next reset rebuilds.
        SideEffect {
            val newSet = RawConstraintSet(scope.containerObject.clone())
            // On the first pass both states are seeded with the same set. After that, each new set
            // is offered to the channel, and trySend neither suspends nor retries if it cannot
            // deliver.
            if (start.value == null || end.value == null) {
                start.value = newSet
                // end holds the same object as start, not a second clone.
                end.value = start.value
            } else {
                channel.trySend(newSet)
            }
        }
    }
}
