@file:JvmName("MinComposeViewKt")

package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.OTAAppointEntity

/**
 * Card for one reserved OTA upgrade: a check box, the vehicle, the upgrade version,
 * its publish date and the reserved upgrade time and duration.
 */
@Composable
@Preview
fun ReserveItem(
    data: OTAAppointEntity.Appoint = OTAAppointEntity.Appoint(),
    click: () -> Unit = {}
) {
    // The background comes before the padding in the chain, so the rounded grey area also covers
    // the 14dp of vertical padding.
    ConstraintLayout(
        modifier = Modifier
            .background(
                color = cl_F5F7F8,
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp)
    ) {
        val (checkFlag, vehicleInfo, checkId, tvOTADetail, vehicleVersion, divider, publishTime, upGradeTime, upGradeDuration, spare) = createRefs()
        // The icon is chosen from isSelect.value each time this recomposes, so flipping the flag
        // is enough to swap between the checked and unchecked image.
        ImageCompose(
            resId = if (data.isSelect.value) R.mipmap.ic_check else R.mipmap.ic_unsel,
            modifier = Modifier
                .size(24.dp)
                .click {
                    // The flag flips before click runs, so the callback already sees the new
                    // selection state.
                    data.isSelect.value = !data.isSelect.value
                    click.invoke()
                }
                .constrainAs(checkFlag) {
                    start.linkTo(parent.start)
                    top.linkTo(vehicleInfo.top)
                    bottom.linkTo(checkId.bottom)
                }
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .click {
                    // Tapping the detail row flips the same selection flag as the check box, but
                    // only the check box calls click.
                    data.isSelect.value = !data.isSelect.value
                }
                .constrainAs(tvOTADetail) {
                    // The detail link shares its top with the vehicle row and is pinned to the
                    // right edge, so it sits level with the vehicle name.
                    top.linkTo(vehicleInfo.top)
                    end.linkTo(parent.end)
                }) {
            DwText(
                text = "升级详情",
                fontColor = cl_31424E,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
            )
            ImageCompose(
                resId = com.nordarex.lib_common.R.drawable.ic_arrow_right,
                modifier = Modifier
                    .size(24.dp)
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(vehicleInfo) {
                    // The vehicle row is the anchor for the card. Every later row takes its start
                    // from it, so moving it shifts the whole left column.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        ) {
            DwText(
                text = data.vehicleName.toString(),
                fontColor = cl_041826,
                fontSize = 14.sp
            )
            // This adds a 4dp gap between the vehicle name and the bracketed plate number.
            Spacer(modifier = Modifier.size(4.dp))
            DwText(
                text = "(${data.plateNumber.toString()})",
                fontColor = cl_4a4a4a,
                fontSize = 14.sp
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(vehicleVersion) {
                    top.linkTo(vehicleInfo.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "升级版本",
                fontColor = cl_939494,
                fontSize = 12.sp
            )
            SpacerW(8)
            DwText(
                text = data.upgradeVersion.toString(),
                fontColor = cl_939494,
                fontSize = 12.sp
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(publishTime) {
                    // The version, publish time, upgrade time and duration rows stack in that
                    // order, each linked below the one before it.
                    top.linkTo(vehicleVersion.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            Text(
                text = "发布时间",
                color = cl_939494,
                fontSize = 12.sp
            )
            SpacerW(8)
            DwText(
                text = data.publishDate.DateFormatYMD().toString(),
                fontColor = cl_939494,
                fontSize = 12.sp
            )
        }

        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    // The divider sits 10dp below the publish time, and the upgrade time sits 10dp
                    // below the divider, which gives equal spacing on both sides of the line.
                    top.linkTo(publishTime.bottom, margin = 10.dp)
                    start.linkTo(vehicleInfo.start)
                },
            color = cl_ECECEC
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(upGradeTime) {
                    top.linkTo(divider.bottom, margin = 10.dp)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "预约升级时间：",
                fontColor = cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                text = data.upgradeTime.DateFormatYMDHM().toString(),
                fontColor = cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .constrainAs(upGradeDuration) {
                    top.linkTo(upGradeTime.bottom)
                    start.linkTo(vehicleInfo.start)
                }
        ) {
            DwText(
                text = "预约升级时长：",
                fontColor = cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                text = data.upgradeDuration.toString(),
                fontColor = cl_041826,
                fontSize = 12.sp
            )
        }
    }
}
