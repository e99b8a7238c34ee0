package com.nordarex.module_serve.ui.view

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.getCl_041825
import com.nordarex.lib_common.ui.compose.getCl_939494
import com.nordarex.lib_common.ui.compose.getCl_DEDEDE
import com.nordarex.lib_common.ui.compose.getCl_F5F7F8
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.ChargingRecordItemEntity
import com.nordarex.module_serve.ui.activity.RecordChargingDetialActivity

@Composable
fun ChargingRecordItem( data : ChargingRecordItemEntity.Row, context : Context, click: () -> Unit = {}) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(getCl_F5F7F8(), shape = RoundedCornerShape(12.dp))
        .click {
            // The record is stored in Constans before the detail screen is launched, so it is
            // already set when that screen opens; keep this order.
            Constans.setRecordChargingDetailData(data)
            ActivityUtils.I0(RecordChargingDetialActivity::class.java)
        }
        .padding(top = 14.dp, start = 16.dp, end = 16.dp, bottom = 19.dp)
    ) {
        val (wonthlyCard, tips, workspace, workspaceInfo) = createRefs()
        // BottomStart stacks the plate text over the lower-left of the background image. The
        // image's 1.5dp bottom padding lifts the image slightly relative to the text.
        Box(modifier = Modifier
            .wrapContentSize()
            .constrainAs(wonthlyCard) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }, contentAlignment = Alignment.BottomStart){
            ImageCompose(R.mipmap.ic_carnum_bg_l,
                cModifier = Modifier
                    .width(90.dp)
                    .padding(bottom = 1.5.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // TextUtils.isEmpty is true for null as well as "", so a missing plate shows "- -"
                // instead of blank text.
                DwText(
                    text = if(!TextUtils.isEmpty(data.getLicensePlate())) data.getLicensePlate() else "- -",
                    color = getCl_041825(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Sits directly under the plate box, which sets this row's vertical position.
        DwText(text = data.getVin(), color= getCl_939494(), modifier = Modifier.constrainAs(tips) {
                top.linkTo(wonthlyCard.bottom)
                start.linkTo(parent.start)
            },
            fontSize = 14.sp)
        // Needs createTime of at least 10 characters, or substring throws. It takes characters
        // 0–3, 5–6 and 8–9 and joins them with dots, skipping the separators at indexes 4 and 7.
        DwText(text = "创建时间 "+data.getCreateTime().substring(0, 4)+"."+data.getCreateTime().substring(5, 7)+"."+data.getCreateTime().substring(8, 10),
            color= getCl_939494(), modifier = Modifier.constrainAs(workspace) {
                // Pinned top-end, so the creation time shares the top line with the plate box on
                // the opposite side.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            fontSize = 12.sp)
        // With a fixed 45dp height, the first column's fillMaxHeight also resolves to 45dp,
        // matching the other two columns. The divider spans the same 45dp.
        Row(modifier = Modifier
            .height(45.dp)
            .fillMaxWidth()
            .constrainAs(workspaceInfo) {
                top.linkTo(tips.bottom)
                start.linkTo(parent.start)
            },
            verticalAlignment = androidx.compose.ui.Alignment.Top,
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 26dp bottom-aligned row keeps the large value and its small unit on one
                // bottom line. The label below gets the remaining 19dp of the 45dp column.
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    DwText(
                        text = data.getChargingStartSoc().toString(),
                        color = getCl_041825(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    SpacerW(1)
                    DwText(
                        text = "%",
                        color = getCl_041825(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Needs chargingStartTime of at least 16 characters, or substring throws. Month
                // (5–6), day (8–9) and the hour-minute span (11–15) become "MM月dd日 HH:mm".
                DwText(text = data.getChargingStartTime().substring(5, 7)+"月"+data.getChargingStartTime().substring(8, 10)+"日 "+data.getChargingStartTime().substring(11, 16), color= getCl_041825(), fontSize = 12.sp)
            }
            Column(
                modifier = Modifier
                    .height(45.dp)
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    DwText(
                        text = data.getChargingEndSoc().toString(),
                        color = getCl_041825(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    SpacerW(1)
                    DwText(
                        text = "%",
                        color = getCl_041825(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Same slicing as the start time, so chargingEndTime also needs at least 16
                // characters in the same layout.
                DwText(text = data.getChargingEndTime().substring(5, 7)+"月"+data.getChargingEndTime().substring(8, 10)+"日 "+data.getChargingEndTime().substring(11, 16), color= getCl_041825(), fontSize = 12.sp)
            }
            // Row content width is 96 + 96 + 12 + 0.5 + 8 + 96 = 308.5dp. Narrower cards clip the
            // last column.
            SpacerW(12)
            Divider(
                modifier= Modifier
                    .fillMaxHeight()
                    .width(0.5.dp),
                color = getCl_DEDEDE()
            )
            SpacerW(8)
            Column(
                modifier = Modifier
                    .height(45.dp)
                    .width(96.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.height(26.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.Bottom,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
                ) {
                    DwText(
                        text = data.getChargingPower().toString(),
                        color = getCl_041825(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // Unlike the percent signs, this unit has no 1dp spacer before it.
                    DwText(
                        text = "度",
                        color = getCl_041825(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                DwText(text = "充电量", color= getCl_041825(), fontSize = 12.sp)
            }
        }
    }
}
