/*
 * Renders one vehicle's pending over-the-air upgrade as a card built from a single
 * ConstraintLayout. All values come from one OTAUpgradingEntity.Upgrading passed in by the caller,
 * and nothing is remembered between recompositions. Rows are stacked top to bottom by chaining
 * each row's top to the bottom of the row above: vehicle, version, publish date, divider,
 * scheduled time, duration and progress. Only the vertical chain order matters; moving a row means
 * relinking the next row's top constraint.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.module_mine.entity.OTAUpgradingEntity

/**
 * Stateless composable, so a new data object is shown on the next recomposition; it displays
 * values without checking or changing them.
 */
@Composable
internal fun UpgradingItem(
    data: OTAUpgradingEntity.Upgrading
) {
    // The 16dp padding on every side shrinks the area that parent refers to in the constraints
    // below, so every parent link is measured from inside the padding.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
    ) {
        // Creates seven references, one for each constrained child below. Each must be bound by
        // exactly one constrainAs call before it is used as an anchor.
        val (tvVehicleNo, line, tvStartDate, tvEndDate, textProgress, tvUpgradeVersion,tvUpgradePublishTime) = createRefs()

        Row(
            modifier = Modifier.constrainAs(tvVehicleNo) {
                start.linkTo(parent.start, margin = 0.dp)
                top.linkTo(parent.top, margin = 0.dp)
                end.linkTo(parent.end, margin = 0.dp)
                // With both start and end linked to the parent and wrapContent width,
                // ConstraintLayout centres the row horizontally at the default bias. The Start
                // arrangement only orders the texts inside the row.
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Kotlin's toString on a nullable value gives the text null, so a missing name shows
            // as that word rather than failing; the plate number in the template behaves the same
            // way.
            DwText(text = data.vehicleName.toString(), color = cl_041826, fontSize = 14.sp)
            Spacer(modifier = Modifier.size(4.dp))
            DwText(text = "(${data.plateNumber})", color = cl_4a4a4a, fontSize = 14.sp)
        }
        Row(
            modifier = Modifier.constrainAs(tvUpgradeVersion) {
                start.linkTo(parent.start, margin = 0.dp)
                // Placed 8dp below the vehicle row; the publish-date row is then chained 8dp below
                // this one.
                top.linkTo(tvVehicleNo.bottom, margin = 8.dp)
                end.linkTo(parent.end, margin = 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            DwText(text = "升级版本", color = cl_939494, fontSize = 12.sp)
            SpacerW(8)
            DwText(text = data.upgradeVersion.toString(), color = cl_939494, fontSize = 12.sp)
        }


        Row(
            modifier = Modifier.constrainAs(tvUpgradePublishTime) {
                // Start is anchored to the vehicle row's start while end is anchored to the parent
                // end, so this wrap-content row is centred within that span rather than across the
                // whole card.
                start.linkTo(tvVehicleNo.start, margin = 0.dp)
                top.linkTo(tvUpgradeVersion.bottom, margin = 8.dp)
                end.linkTo(parent.end, margin = 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            DwText(text = "发布时间", color = cl_939494, fontSize = 12.sp)
            SpacerW(8)
            DwText(
                text = DateFormatYMD(data.publishDate).toString(),
                color = cl_939494,
                fontSize = 12.sp
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth().constrainAs(line) {
                start.linkTo(parent.start, margin = 0.dp)
                top.linkTo(tvUpgradePublishTime.bottom, margin = 12.dp)
                end.linkTo(parent.end, margin = 0.dp)
                // fillToConstraints together with fillMaxWidth stretches the divider between the
                // padded parent edges. It sits 12dp below the publish-date row, and the lower rows
                // are chained from it.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            color = cl_ECECEC
        )
        Row(
            modifier = Modifier.constrainAs(tvStartDate) {
                start.linkTo(tvVehicleNo.start, margin = 0.dp)
                top.linkTo(line.bottom, margin = 12.dp)
                end.linkTo(parent.end, margin = 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            DwText(text = "预约升级时间：", color = cl_041826, fontSize = 12.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // The formatter's result is passed through toString before display, so whatever that
            // helper returns is shown as text.
            DwText(
                text = DateFormatYMDHM(data.upgradeTime).toString(),
                color = cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier.constrainAs(tvEndDate) {
                start.linkTo(tvVehicleNo.start, margin = 0.dp)
                top.linkTo(tvStartDate.bottom, margin = 12.dp)
                end.linkTo(parent.end, margin = 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DwText(text = "升级时长：", color = cl_041826, fontSize = 12.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // The duration is shown exactly as stored; no unit or formatting is added here.
            DwText(text = data.upgradeDuration.toString(), color = cl_041826, fontSize = 12.sp)
        }

        Row(
            modifier = Modifier.constrainAs(textProgress) {
                start.linkTo(parent.start, margin = 0.dp)
                // Top and bottom are both anchored, so this row is centered between 12dp below the
                // bottom of the end-date row and 12dp above the bottom of the padded parent. It is
                // placed against the bottom of that row, not its top.
                top.linkTo(tvEndDate.bottom, margin = 12.dp)
                bottom.linkTo(parent.bottom, margin = 12.dp)
                end.linkTo(parent.end, margin = 0.dp)
                width = Dimension.wrapContent
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "升级进度", color = cl_041826, fontSize = 12.sp)
            Spacer(modifier = Modifier.width(9.dp))
            // A percent sign is appended to the raw progress value, so a progress of 45 displays
            // as 45%, in a larger blue type than the label.
            Text(text = "${data.progress}%", color = cl_0a59f7, fontSize = 18.sp)
        }
    }
}
