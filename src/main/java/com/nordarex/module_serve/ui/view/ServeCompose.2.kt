package com.nordarex.module_serve.ui.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_31424F
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_FF9300
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.CarGroupList

@Composable
fun CarGroupListItem(data: CarGroupList.Row = CarGroupList.Row(),context: Context, block: (CarGroupList.Row) -> Unit = {}) {
    // The click is attached before the padding, so the padded area also opens the web page. Bottom
    // padding is 14dp only while the monitoring row is hidden; when it shows, that row's own
    // constraint to parent.bottom closes the card. Both read Constans.isOpenMonitoringService()
    // and must stay in sync.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .click {
                // Tapping anywhere on the card opens the web view with this row's vin. The address
                // row below carries its own click that hands the row to block instead.
                jump(
                    "/lib_webview/CommonWebViewActivity"
                ) {
                    putString("vin", data.vin)
                }
            }
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = (if (Constans.isOpenMonitoringService()) 0 else 14).dp
            ), content = {
            val (ivCarNum, tvVin, tvState, divider, tvAddress, tvPowerState, ivSwitchForPower, loadingSpin, btnOpenTheControl) = createRefs()
            Box(modifier=Modifier
                .wrapContentSize()
                .constrainAs(ivCarNum) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }, contentAlignment = Alignment.BottomStart) {
                ImageCompose(
                    imageRes = R.mipmap.ic_carnum_bg_l,
                    modifier = Modifier
                        .width(90.dp)
                        .padding(bottom = 1.5.dp),
                    alignment = Alignment.CenterStart,
                    contentScale = ContentScale.Crop,
                )
                // The Box aligns children BottomStart, so this Row is drawn over the bottom-left
                // of the plate background image rather than beside it.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // The plate is split into its first character and the rest so they can use
                    // different font sizes. An empty plate shows "- -" here.
                    val flag =
                        if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -"
                    DwText(
                        text = flag,
                        color = cl_041825,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    // Skipping index 0 only when the plate is non-empty keeps substring from
                    // throwing on "". For example, "AB123" gives "A" above and "B123" here, and ""
                    // gives "" here.
                    val flag11 =
                        data.licensePlate.substring(if (data.licensePlate.isNotEmpty()) 1 else 0)
                            .toString()
                    DwText(
                        text = flag11,
                        color = cl_041825,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            DwText(
                text = data.vin.toString(),
                color = cl_939494,
                modifier = Modifier.constrainAs(tvVin){
                    // The vin is vertically centred on the plate block by linking both top and
                    // bottom to it.
                    top.linkTo(ivCarNum.top)
                    start.linkTo(ivCarNum.end,8.dp)
                    bottom.linkTo(ivCarNum.bottom)
                    horizontalChainWeight = 0.5f
                },
                fontSize = 14.sp
            )

            Row(modifier = Modifier
                .height(20.dp)
                .border(0.5.dp, cl_626263, RoundedCornerShape(11.dp))
                .constrainAs(tvState) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
                // vehicleState 1 to 4 maps to driving, stationary, charging and offline. Any other
                // value shows an empty label. Keep this mapping in step with the colour mapping
                // below.
                val state = when (data.vehicleState) {
                    1 -> "行驶中"
                    2 -> "静止中"
                    3 -> "充电中"
                    4 -> "离线"
                    else -> ""
                }
                // Unknown states fall back to the same orange as state 2, though their text is
                // empty.
                val color = when (data.vehicleState) {
                    1 -> cl_0a59f7
                    2 -> cl_FF9300
                    3 -> cl_36B748
                    4 -> cl_939494
                    else -> cl_FF9300
                }
                DwText(
                    text = state,
                    color = color,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                // lockState is compared as a string, so only "1" and "5" show the lock badge, with
                // the server-supplied lockStateName as its text.
                AnimatedVisibility(data.lockState=="5"||data.lockState=="1",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    DwText(
                        text = data.lockStateName,
                        color = cl_FF9300,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_FF9300, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
                // The "for sale" badge shows only when suspendState is the string "1".
                AnimatedVisibility(data.suspendState=="1",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    DwText(
                        text = "出售中",
                        color = cl_0a59f7,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_0a59f7, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
                // The "bound" badge shows only when certState is the string "2".
                AnimatedVisibility(data.certState=="2",modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()) {
                    DwText(
                        text = "已绑定",
                        color = cl_36B748,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(0.5.dp, cl_36B748, RoundedCornerShape(6.dp))
                            .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
            }

            commonDivider()


            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                DwText(
                    text = "SOC",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                SpacerW(spWidth = 1)
                DwText(
                    text = "${data.soc}%",
                    color = cl_31424F,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            Row(
                modifier = Modifier
                    .click {
                        block(data)
                    }
                    .constrainAs(tvAddress) {
                        // The address sits 8dp below the vin text, not below the plate image.
                        top.linkTo(tvVin.bottom, 8.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                ImageCompose(
                    imageRes = R.mipmap.ic_address,
                    modifier = Modifier
                        .size(15.dp)
                        .offset(y = 2.dp),
                )
                SpacerW(spWidth = 2)
                // Long addresses are cut to two lines with an ellipsis.
                DwText(
                    text = data.address,
                    color = cl_041826,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            AnimatedVisibility(
                Constans.isOpenMonitoringService(),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(btnOpenTheControl) {
                        // The top margin gives 14dp above this row, and the bottom link ties the
                        // card's height to it. This is why the parent drops its bottom padding
                        // while the row is visible.
                        top.linkTo(tvAddress.bottom, 14.dp)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                DwText(
                    modifier = Modifier.constrainAs(tvPowerState) {
                        top.linkTo(tvAddress.bottom, 14.dp)
                        start.linkTo(ivSwitchForPower.end, 4.dp)
                    },
                    text = "系统断电",
                    color = cl_0a59f7,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The power icon is linked to the label's top and bottom, so the two are centred
                // on each other. The label in turn sits 4dp after the icon.
                ImageCompose(
                    modifier = Modifier
                        .size(12.dp)
                        .constrainAs(ivSwitchForPower) {
                            top.linkTo(tvPowerState.top)
                            bottom.linkTo(tvPowerState.bottom)
                            start.linkTo(parent.start)
                        },
                    imageRes = R.mipmap.ic_refresh_carinfo
                )
            }
        })
}
