package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.helper.*
import com.nordarex.lib_common.ui.compose.*
import com.nordarex.module_mine.entity.OTAHandleEntity

// Pending-upgrade list item: a card with the vehicle, the upgrade details,
// the failure state and an action button.

@Composable
@Preview
fun PendingItem(
    data: OTAHandleEntity.Handle = OTAHandleEntity.Handle(),
    click: () -> Unit = {},
) {
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp),
    ) {
        // The seventh reference is created but not attached to any child.
        val (vehicleRow, moreRow, upgradeVersionRow, divider, publishTimeRow, failLayout, spareRef, action) = createRefs()
        Row(
            Modifier.constrainAs(vehicleRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            DwText(data.vehicleName.toString(), cl_041826, size = 14.sp)
            Spacer(Modifier.size(4.dp))
            DwText("(${data.plateNumber})", cl_4a4a4a, size = 14.sp)
        }

        // This opens the upgrade detail for this item by itself, without going through the click
        // callback.
        Row(
            Modifier
                .click { toUpgradeDetail(data) }
                .constrainAs(moreRow) {
                    // Linking both top and bottom to vehicleRow centres this row vertically on the
                    // vehicle name line.
                    top.linkTo(vehicleRow.top)
                    bottom.linkTo(vehicleRow.bottom)
                    end.linkTo(parent.end)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("升级详情", cl_31424E, size = 12.sp, fontWeight = FontWeight.Medium)
            ImageCompose(
                com.nordarex.lib_common.R.drawable.ic_arrow_right,
                modifier = Modifier.size(24.dp),
            )
        }

        Row(
            Modifier.constrainAs(upgradeVersionRow) {
                top.linkTo(vehicleRow.bottom, 10.dp)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("升级版本", cl_939494, size = 12.sp)
            SpacerW(8)
            DwText(data.upgradeVersion.toString(), cl_939494, size = 12.sp)
        }

        Row(
            Modifier.constrainAs(publishTimeRow) {
                top.linkTo(upgradeVersionRow.bottom, 4.dp)
                // vehicleRow starts at parent.start, so this row lines up with upgradeVersionRow.
                start.linkTo(vehicleRow.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DwText("发布时间", cl_939494, size = 12.sp)
            SpacerW(8)
            DwText(DateFormatYMD(data.publishDate).toString(), cl_939494, size = 12.sp)
        }

        Divider(
            Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    // Only the top is constrained here. The horizontal extent comes from
                    // fillMaxWidth.
                    top.linkTo(publishTimeRow.bottom, 10.dp)
                },
            color = cl_ECECEC,
        )

        BoxText(
            if (data.operateType == 1) "重新预约" else "联系我们",
            cl_0a59f7,
            size = 12.sp,
            modifier = Modifier
                .size(80.dp, 28.dp)
                .click { if (data.operateType == 1) click() }
                .background(cl_E7E8EA, RoundedCornerShape(14.dp))
                .constrainAs(action) {
                    // The button is pinned to the top of failLayout rather than the divider, so it
                    // lines up with the failure badge. ConstraintLayout resolves references in any
                    // order, so failLayout can be declared after it.
                    top.linkTo(failLayout.top)
                    end.linkTo(parent.end)
                },
        )

        Column(
            Modifier.constrainAs(failLayout) {
                // There is no margin here, so the badge sits directly under the divider.
                top.linkTo(divider.bottom)
                start.linkTo(vehicleRow.start)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BoxText(
                "升级失败",
                cl_FF2F2F,
                10.sp,
                Modifier
                    .size(60.dp, 18.dp)
                    .background(cl_1AFF2F2F, RoundedCornerShape(9.dp))
            )
            Spacer(Modifier.height(14.dp))
            // The message and its 10dp spacer are added together only for a non-null, non-empty
            // failMsg, so a missing message leaves just the 14dp gap above the booking time.
            if (!data.failMsg.isNullOrEmpty()) {
                DwText(data.failMsg.toString(), cl_041826, size = 12.sp)
                Spacer(Modifier.height(10.dp))
            }
            Row(content = {
                DwText("预约升级时间：", cl_041826, size = 12.sp)
                Spacer(Modifier.width(8.dp))
                DwText(DateFormatYMDHM(data.upgradeTime).toString(), cl_041826, size = 12.sp)
            },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start)
        }
    }
}
