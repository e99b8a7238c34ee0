package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.ui.compose.BoxH
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_626263
import com.nordarex.lib_common.ui.compose.cl_979797
import com.nordarex.lib_common.ui.compose.cl_DCE7F8
import com.nordarex.lib_common.ui.compose.cl_E1F1E7
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.SliteListEntity

// ──────────── 站点item ────────────
//站点item

@Preview
@Composable
fun SiteAllItem(
    data: SliteListEntity.Station = SliteListEntity.Station(),
    click: () -> Unit = {}
) {

    // Each tap is routed through hasNet on the callback rather than invoking click directly.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .click({click.hasNet()})
    ) {
        val (
            stationName,
            status,
            addressRow,
            form,
        ) = createRefs()
        // The name anchors the top-left corner, and the status badge and address row hang off it.
        // The badge is blue with a white fill only when stationStatus is "40", and grey and
        // transparent otherwise.
        DwText(
            data.stationName.toString(),
            modifier = Modifier.constrainAs(stationName) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            fontSize = 14.sp
        )
        //状态
        BoxText(
            data.stationStatusDesc,
            color = if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
            fontSize = 10.sp,
            modifier = Modifier
                .defaultMinSize(minWidth = 40.dp)
                .height(18.dp)
                .border(
                    0.5.dp,
                    if (data.stationStatus == "40") cl_0a59f7 else cl_626263,
                    RoundedCornerShape(9.dp)
                )
                .clip(RoundedCornerShape(9.dp))
                .background(if (data.stationStatus == "40") Color.White else Color.Transparent)
                .constrainAs(status) {
                    top.linkTo(stationName.top)
                    // The badge sits 4dp after the name's end and shares its top edge.
                    start.linkTo(stationName.end, 4.dp)
                }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(addressRow) {
                    // fillToConstraints limits the row to the padded card width, so the
                    // single-line address is ellipsized instead of running past the edge.
                    top.linkTo(stationName.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DwText(
                text = data.distance + "km",
                color = cl_575757,
                fontSize = 12.sp,
            )
            SpacerW(4)
            BoxH(1.dp, 12.dp, cl_979797)
            SpacerW(4)
            DwText(
                text = data.address.toString(),
                color = cl_575757,
                fontSize = 12.sp,
                maxLine = 1,
                textOverflow = TextOverflow.Ellipsis,
            )

        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(form) {
                    // The counts row sits 12dp below the address row and spans the same width.
                    top.linkTo(addressRow.bottom, 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // Only type 1 is a charging station. Every other value falls through to the battery
            // swap layout.
            if (data.type == 1) {//站点类型 1充电站
                data.busyStatistic.forEach { item ->
                    var lowOrFast = false
                    // Only connectorType 4 counts as fast. Any other value is drawn as slow.
                    if (item.connectorType == 4) {//快充 4
                        lowOrFast = true
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //快慢 圆角背景
                        BoxText(
                            text = if (lowOrFast) "快" else "慢",
                            color = if (lowOrFast) cl_36B748 else cl_0A59F7,
                            fontSize = 10.sp,
                            modifier = Modifier
                                .size(18.dp)
                                .background(
                                    color = if (lowOrFast) cl_E1F1E7 else cl_DCE7F8,
                                    shape = RoundedCornerShape(2.dp)
                                )
                        )
                        SpacerW(2)
                        // When both counts are zero the group shows "-/-" rather than "0闲/0". If
                        // only one is zero the numbers still show, e.g. freeNum 0 and totalNum 6
                        // give "0闲/6".
                        if (item.freeNum == 0 && item.totalNum == 0) {
                            DwText(text = "-/-", fontSize = 12.sp, color = cl_041826)
                        } else {
                            DwText(
                                text = item.freeNum.toString() + "闲" + "/" + item.totalNum,
                                fontSize = 12.sp,
                                color = cl_041826
                            )
                        }
                        // This spacer follows every connector group, including the last one, so
                        // there is always a gap before the price.
                        SpacerW(15)
                    }
                }
            } else { //换电站
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    ImageCompose( res = R.mipmap.ic_change_battery)
                    SpacerW(4)
                    // Free batteries fall back to "电池 0" when the text isn't an integer or isn't
                    // above zero. A positive value is shown as the raw string, e.g. "3" gives "电池
                    // 3 闲".
                    DwText(
                        text = if ((data.batteryFree.toIntOrNull()
                                ?: 0) > 0
                        ) "电池 " + data.batteryFree + " 闲" else "电池 0",
                        fontSize = 12.sp,
                        color = cl_041826
                    )
                    // An unparseable total shows as "/0" instead of the raw text.
                    DwText(
                        text = "/" + (data.batteryTotal.toIntOrNull() ?: 0).toString(),
                        fontSize = 10.sp,
                        color = cl_575757
                    )
                    SpacerW(20)
                    ImageCompose(
                        res = R.mipmap.ic_change_truck )
                    SpacerW(4)
                    DwText(text = "排队", fontSize = 10.sp, color = cl_041826)
                    SpacerW(4)
                    // An unparseable queue count shows as 0.
                    DwText(
                        text = (data.queueNum.toIntOrNull() ?: 0).toString(),
                        fontSize = 12.sp,
                        color = cl_041826
                    )
                }
            }
            // The price group is only added for charging stations. SpaceBetween then pushes it to
            // the right edge, while a swap station's single group stays at the start.
            if (data.type == 1) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {

                    DwText(
                        "¥",
                        fontSize = 14.sp,
                        color = cl_041826,
                    )

                    // The row is bottom-aligned. The top padding and the bottom padding on "/度"
                    // adjust the 18sp amount against the smaller "¥" and unit text.
                    DwText(
                        text = data.totalFee.toString(),
                        modifier = Modifier.padding(top = 3.5.dp),
                        fontSize = 18.sp,
                        color = cl_041826,

                        )
                    DwText(
                        "/度", fontSize = 10.sp, color = cl_575757,
                        modifier = Modifier.padding(bottom = 2.dp)
                    )
                }
            }
        }
    }
}
