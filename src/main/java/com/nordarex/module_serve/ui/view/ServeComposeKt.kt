/*
 * Compose building blocks for the serve module: a card for one connector, a card for one price
 * time band, and two empty-state screens. Each card reads a single entity passed in, and its
 * default is a default-constructed entity so that @Preview can render it without data. Each card
 * places its parts through ConstraintLayout references instead of nested rows and columns. The
 * connector card turns the connector type and the numeric status into badge text, colours and a
 * background image. The price card uses the present flag to switch its border and an extra label,
 * and the empty-state views stack a spacer, an image and text in a full-size column.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_serve.R
import com.nordarex.module_serve.entity.ChargerDetailEntity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.Color
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.entity.ChargePriceEntity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.cl_041825

@Composable
@Preview
fun ChargerDetailItem(
    connector: ChargerDetailEntity.StationConnector = ChargerDetailEntity.StationConnector()
) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = cl_F5F7F8,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(all = 16.dp)
    ) {
        // The title sits at the top start, the state box at the top end, and type is tied below
        // title, so the spec line moves when the title row changes height.
        val (title, type, state) = createRefs()

        Row(modifier = Modifier.constrainAs(title) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }, verticalAlignment = Alignment.Top) {
            DwText(text = connector.connectorId.toString(), color = cl_041826, fontSize = 14.sp)
            SpacerW(10)
            // Only connectorType "4" gets 快 and the first colour pair; any other value, including
            // empty or unknown codes, gets 慢 and the second pair. All three comparisons must
            // change together or the label and colours will disagree.
            BoxText(
                text = if (connector.connectorType == "4") "快" else "慢",
                textColor = if (connector.connectorType == "4") cl_36B748 else cl_0A59F7,
                fontSize = 10.sp,
                modifier = Modifier
                    .size(18.dp)
                    .background(
                        color = if (connector.connectorType == "4") cl_E1F1E7 else cl_DCE7F8,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }

        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size(48.dp)
                .constrainAs(state) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        ) {
            // Background image chosen by connector status code
            ImageCompose(
                id = when (connector.status) {
                    // Statuses 2 and 3 share one image, and every value outside 0 to 4, such as -1
                    // or 7, falls to the else image.
                    0 -> R.mipmap.icon_offline
                    1 -> R.mipmap.icon_circle_green_bg
                    2, 3 -> R.mipmap.icon_circle_blue_bg
                    4 -> R.mipmap.icon_circle_oringe_bg
                    else -> R.mipmap.icon_circle_red_bg
                }
            )
            // The label is drawn over the image because the Box stacks its children in order and
            // centres them. If statusDesc is a nullable value that is null, toString gives the
            // text "null".
            DwText(
                text = connector.statusDesc.toString(),
                color = cl_31424E,
                fontSize = 12.sp
            )
        }

        // The spec line is built by plain concatenation, so name "A", power 60, limits 200 and
        // 750, current 250 and standard "GB" render as "A60KW 200~750V 250A GB".
        DwText(
            text = connector.connectorName + connector.power + "KW " +
                    connector.voltageLowerLimits + "~" + connector.voltageUpperLimits + "V " +
                    connector.current + "A " + connector.nationalStandard,
            color = cl_7B7B7B,
            modifier = Modifier.constrainAs(type) {
                start.linkTo(title.start)
                top.linkTo(title.bottom, margin = 4.dp)
            },
            fontSize = 12.sp
        )
    }
}

/** 电价信息展示 */
@Preview
@Composable
fun ChargerPriceItem(detail: ChargePriceEntity.ChargePriceDetail = ChargePriceEntity.ChargePriceDetail()) {
    // The border is always present, but it is transparent unless detail.present is true, so only
    // the current band shows an outline.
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
                    Color.Transparent
                },
                RoundedCornerShape(12.dp)
            )
            .padding(16.dp)
    ) {
        // The present reference is created on every composition but only constrained when its text
        // is shown.
        val (time, present, price, total) = createRefs()

        DwText(
            text = "${detail.begin}-${detail.end}",
            color = cl_041826,
            fontSize = 14.sp,
            modifier = Modifier.constrainAs(time) {
                this.start.linkTo(parent.start)
                this.top.linkTo(parent.top)
            }
        )
        // The current-band label is tied to the end of the time text with an 8 dp gap and centred
        // on it vertically, so it follows the length of the time text.
        if (detail.present) {
            DwText(
                text = "当前时段", color = cl_0958F6, fontSize = 14.sp,
                modifier = Modifier.constrainAs(present) {
                    this.start.linkTo(time.end, 8.dp)
                    this.centerVerticallyTo(time)
                }
            )
        }
        DwText(
            text = "电费：¥${detail.elePrice}/度   服务费：¥${detail.servicePrice}/度  ",
            color = cl_7B7B7B,
            fontSize = 12.sp,
            modifier = Modifier.constrainAs(price) {
                this.start.linkTo(parent.start)
                this.top.linkTo(time.bottom, 8.dp)
                // Tying the price line to the parent bottom makes the wrap-content card tall
                // enough to include it.
                this.bottom.linkTo(parent.bottom)
            },
        )
        // The total row is centred on the time text at the end edge, and its bottom alignment
        // lines up the baselines of the 14, 18 and 10 sp texts, so totalPrice 1.2 reads as
        // "¥1.2/度".
        Row(modifier = Modifier.constrainAs(total) {
            this.centerVerticallyTo(time)
            this.end.linkTo(parent.end)
        },

            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
            content = {
                DwText(text = "¥", color = cl_041826, fontSize = 14.sp)
                DwText(text = "${detail.totalPrice}", color = cl_041826, fontSize = 18.sp)
                DwText(text = "/度", color = cl_575757, fontSize = 10.sp)
            }
        )
    }
}

// Empty-state views for the serve screens.
@Composable
@Preview
fun ServeCommonNoData(
    @DrawableRes id: Int = R.mipmap.ic_no_record,
    str: String = "",
) {
    //没有数据界面
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed top gap of 200 places the image well below the top, whatever the screen
        // height.
        SpacerH(200)
        ImageCompose(id, Modifier.size(150.dp, 180.dp))
        SpacerH(12)
        DwText(
            str,
            cl_041825,
            fontSize = 14.sp,
        )
    }
}

@Composable
@Preview
fun ServeNoDataWithRefresh(
    @DrawableRes id: Int = R.mipmap.ic_no_record,
    str: String = "",
    paddingTop: Int = 0,
    click: () -> Unit = {}
) {
    // Because the clickable modifier covers the whole full-size column, a tap anywhere, not only
    // on the image, calls click.
    Column(
        modifier = Modifier.fillMaxSize().clickable(onClick = click),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top gap adds 40 to paddingTop, so a paddingTop of 60 gives a gap of 100 above the
        // image.
        SpacerH(paddingTop + 40)
        ImageCompose(id, Modifier.size(200.dp, 180.dp))
        SpacerH(12)
        DwText(
            str,
            cl_041825,
            fontSize = 14.sp,
        )
        // This trailing gap adds space below the text, which the no-refresh version does not have.
        SpacerH(220)
    }
}
