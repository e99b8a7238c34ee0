package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.entity.ChargePriceEntity

/** 电价信息展示 */
@Preview
@Composable
fun ChargerPriceItem(detail: ChargePriceEntity.ChargePriceDetail = ChargePriceEntity.ChargePriceDetail()) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = cl_F5F7F8, shape = RoundedCornerShape(12.dp))
            .border(
                0.5.dp,
                if (detail.present) {
                    cl_0958F6
                } else {
                    // Slots other than the current one keep the same border call with a
                    // transparent color, so only the color depends on present.
                    Color.Transparent
                },
                RoundedCornerShape(12.dp)
            )
            .padding(16.dp)
    ) {
        // The present reference is only bound to a constraint when detail.present is true.
        val (time, present, price, total) = createRefs()

        DwText(
            text = "${detail.begin}-${detail.end}",
            colorId = cl_041826,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(time) {
                this.start.linkTo(parent.start)
                this.top.linkTo(parent.top)
            }
        )
        if (detail.present) {
            DwText(
                text = "当前时段", colorId = cl_0958F6, fontSize = 14.sp,
                modifier = Modifier.constrainAs(present) {
                    // The "current slot" label follows 8dp after the time text.
                    this.start.linkTo(time.end, 8.dp)
                    this.centerVerticallyTo(time)
                }
            )
        }
        DwText(
            text = "电费：¥${detail.elePrice}/度   服务费：¥${detail.servicePrice}/度  ",
            colorId = cl_7B7B7B,
            fontSize = 12.sp,
            modifier = Modifier.constrainAs(price) {
                this.start.linkTo(parent.start)
                // The price line hangs 8dp below the time text and is tied to the parent's bottom,
                // so this chain sets the card's height under wrapContentHeight.
                this.top.linkTo(time.bottom, 8.dp)
                this.bottom.linkTo(parent.bottom)
            },
        )
        Row(modifier = Modifier.constrainAs(total) {
            // The total sits on the same line as the time text, centred on it and pinned to the
            // right edge, not beside the price line.
            this.centerVerticallyTo(time)
            this.end.linkTo(parent.end)
        },

            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
            content = {
                DwText(text = "¥", colorId = cl_041826, fontSize = 14.sp)
                DwText(text = "${detail.totalPrice}", colorId = cl_041826, fontSize = 18.sp)
                DwText(text = "/度", colorId = cl_575757, fontSize = 10.sp)
            }
        )
    }
}
