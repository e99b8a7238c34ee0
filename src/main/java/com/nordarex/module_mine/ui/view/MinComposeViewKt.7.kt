package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.R
import com.nordarex.module_mine.entity.OTAUpgradeEntity

/**
 * Default arguments let the preview render without real data.
 */
@Composable
@Preview
fun TobeUpgradedItem(
    entity: OTAUpgradeEntity.Upgrade = OTAUpgradeEntity.Upgrade(),
    click: (() -> Unit) = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp),
    ) {
        val (imgCheck, tvVehicleNo, row, tvUpgradeDetail, tvUpgradeVersion, tvUpgradeTime) = createRefs()

        val assetsId = if (entity.isSelect.value) R.mipmap.ic_check else R.mipmap.ic_unsel
        // The icon reads isSelect.value, so toggling it redraws the item. The tap flips the flag
        // before calling click(), so the callback already sees the new selection.
        ImageCompose(
            assetsId,
            modifier = Modifier
                .size(24.dp)
                .click { entity.isSelect.value = !entity.isSelect.value; click() }
                .constrainAs(imgCheck) {
                    start.linkTo(parent.start, 14.dp)
                    top.linkTo(tvVehicleNo.top)
                    bottom.linkTo(row.bottom)
                })

        Row(modifier = Modifier
            .constrainAs(tvVehicleNo) {
                top.linkTo(parent.top)
                // A 45dp indent clears the 24dp checkbox placed 14dp from the start: 14 + 24 = 38,
                // leaving a 7dp gap. The other text rows align to this start.
                start.linkTo(parent.start, 45.dp)
            },
            verticalAlignment = Alignment.Top) {
            DwText(
                content = entity.vehicleName.toString(),
                color = cl_041826,
                fontSize = 14.sp,
            )
            Spacer(modifier = Modifier.size(4.dp))
            DwText(content = "(${entity.plateNumber})",
                color = cl_4a4a4a,
                fontSize = 14.sp,
                lineHeight = 15.sp)
        }

        Row(Modifier
            .click {}
            .constrainAs(tvUpgradeDetail) {
                top.linkTo(tvVehicleNo.bottom, 4.dp)
                start.linkTo(tvVehicleNo.start)
            },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(content = "升级详情",
                color = cl_31424E,
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp)
            ImageCompose(com.nordarex.lib_common.R.drawable.ic_arrow_right, Modifier.size(24.dp))
        }
        Row(modifier = Modifier.constrainAs(tvUpgradeVersion) {
            // A 32dp offset puts the version row below the detail row. That row starts 4dp under
            // the title and is at least 24dp tall from its arrow icon, so 4 + 24 = 28 leaves about
            // 4dp of space.
            top.linkTo(tvVehicleNo.bottom, 32.dp)
            start.linkTo(tvVehicleNo.start)
        },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(content = "升级版本",
                color = cl_939494,
                fontSize = 12.sp)
            SpacerW(width = 8)
            DwText(content = "${entity.upgradeVersion}",
                color = cl_939494,
                fontSize = 12.sp)
        }
        Row(modifier = Modifier
            .constrainAs(tvUpgradeTime) {
                start.linkTo(tvVehicleNo.start)
                // Chained to the version row rather than the title, so the time row always sits
                // below the version row whatever its height.
                top.linkTo(tvUpgradeVersion.bottom, 4.dp)
            },
            verticalAlignment = Alignment.CenterVertically) {
            DwText(content = "发布时间",
                color = cl_939494,
                fontSize = 12.sp)
            SpacerW(width = 8)
            DwText(content = DateFormatYMD(entity.publishDate).toString(),
                color = cl_939494,
                fontSize = 12.sp)
        }
    }
}
