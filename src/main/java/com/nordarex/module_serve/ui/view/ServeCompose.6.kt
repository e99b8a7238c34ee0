package com.nordarex.module_serve.ui.view

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_DF4A4A
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_FDF0F0
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.entity.CarGroupList
import com.nordarex.module_serve.ui.dialog.NoLicensePlateTipDialog

@Composable
fun CarVidioMonitorListItem(
    data: CarGroupList.Row = CarGroupList.Row(),
    context: Context
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(color = cl_F5F7F8, shape = RoundedCornerShape(12.dp))
            .click {
                // Checks run in order: a missing plate shows the tip dialog even when the camera
                // is also offline, and only a row with a plate and online camera opens monitoring.
                if (data.licensePlate.isEmpty()) {
                    NoLicensePlateTipDialog(context).show()
                    return@click
                }
                if (!data.onlineState) {
                    ToastHelper.show("当前车辆摄像属于离线状态")
                    return@click
                }

                // The whole row is passed under the key "data", so the target screen must read it
                // back under that same key.
                jump("/module_serve/VideoMonitoringActivity") {
                    withSerializable("data", data)
                }
            }
            .padding(start = 16.dp, end = 16.dp),
    ) {
        val (layout1, layout2, layout3, layout4) = createRefs()

        Box(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(layout1) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentAlignment = Alignment.TopCenter
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // The plate is split so its first character is drawn at 16sp and the rest at 18sp,
                // e.g. "AB1234" gives "A" then "B1234". An empty plate shows "- -" and an empty
                // second part.
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate[0].toString() else "- -",
                    size = 16.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
                DwText(
                    if (data.licensePlate.isNotEmpty()) data.licensePlate.substring(1) else "",
                    size = 18.sp,
                    color = cl_041825,
                    fontWeight = FontWeight.Medium
                )
            }
        }

        // 车架号
        DwText(
            text = data.vin.toString(),
            size = 14.sp,
            color = cl_939494,
            modifier = Modifier.constrainAs(layout2) {
                // The VIN sits under the plate and shares its start edge, so it follows the
                // plate's width rather than the parent.
                start.linkTo(layout1.start)
                top.linkTo(layout1.bottom)
            }
        )

        // 标签
        AnimatedVisibility(
            visible = true,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .constrainAs(layout3) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .background(
                            shape = RoundedCornerShape(4.dp),
                            color = cl_FDF0F0,
                        )
                        .wrapContentHeight().wrapContentWidth()
                        .padding(2.dp),
                ) {
                    DwText(
                        text = "未录入", color = cl_DF4A4A, size = 12.sp,
                        modifier = Modifier
                    )
                }
                Spacer(Modifier.weight(1f, true))
            }
        }

        // 在线离线状态
        val statusText = if (data.onlineState) {
            "车辆摄像头在线"
        } else {
            "车辆摄像头离线"
        }
        // Text and colour follow the same onlineState flag that blocks the click, so an item shown
        // offline never opens monitoring.
        DwText(
            text = statusText,
            size = 14.sp,
            color = if (data.onlineState) cl_0958F6 else cl_939494,
            modifier = Modifier.constrainAs(layout4) {
                // The status is pinned bottom-right, opposite the label pinned top-right.
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )

    }
}
