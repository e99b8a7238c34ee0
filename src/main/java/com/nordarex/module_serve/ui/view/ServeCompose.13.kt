package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.helper.hasNet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_serve.entity.EnergyOrder

/**
 * The default arguments let the Preview render with an empty Record and a no-op click.
 */
@Composable
@Preview
fun ServeOrderItem(
    data: EnergyOrder.Record = EnergyOrder.Record(),
    click: () -> Unit = {}
) {
    // The background comes before padding, so the rounded fill covers the 16dp inset too. The
    // click comes after padding, so only the inner area responds to taps.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(cl_F5F7F8, RoundedCornerShape(12.dp))
            .padding(16.dp)
            .click {
                // the click only goes through when the network is available
                hasNet(click)
            }
    ) {
        val (tv_plot_name, tv_status, tv_type, tv_time, tv_charge_money) = createRefs()
        val status = data.status.toString()
        // The station name is kept to one line so a long name cannot push the rows below down.
        DwText(
            text = data.stationName.toString(),
            modifier = Modifier.constrainAs(tv_plot_name) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            },
            color = cl_041826,
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        DwText(
            text = data.statusDesc,
            modifier = Modifier.constrainAs(tv_status) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            },
            color = when (status) {
                "0" -> cl_36B748
                "1" -> cl_FF2F2F
                "2" -> cl_0a59f7
                else -> cl_36B748
            },
            fontSize = 14.sp
        )
        DwText(
            text = data.typeDesc,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tv_type) {
                    top.linkTo(tv_plot_name.bottom)
                    start.linkTo(tv_plot_name.start)
                },
            color = cl_7B7B7B,
            fontSize = 12.sp
        )
        // This row is centred vertically on the type line, so the time shares that line.
        Row(
            Modifier.constrainAs(tv_time) {
                start.linkTo(tv_type.end)
                top.linkTo(tv_type.top)
                bottom.linkTo(tv_type.bottom)
            },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            DwText(text = data.createTime.toString(), color = cl_7B7B7B, fontSize = 12.sp)
        }
        DwText(
            text = "¥" + data.orderFee,
            modifier = Modifier.constrainAs(tv_charge_money) {
                // The fee is pinned to the bottom-right corner, apart from the other text.
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            color = cl_041826,
            fontSize = 14.sp
        )
    }
}
