package com.nordarex.module_mine.ui.view

import android.util.Log
import androidx.compose.foundation.background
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_mine.entity.OTAUpgradingEntity

//升级item
@Composable
@Preview
fun UpgradingItem(
    upgrading: OTAUpgradingEntity.Upgrading = OTAUpgradingEntity.Upgrading()
) {
    // Background comes before padding, so the rounded card color also fills the 14dp top and
    // bottom padding. Horizontal insets come from the 16dp start margins on the children.
    ConstraintLayout(
        modifier = Modifier
            .background(cl_F5F7F8, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 14.dp)
    ) {
        // Each ref is bound to exactly one child through constrainAs below.
        val (vehicleRef, divider, upgradeTimeRef, roachTimeRef, progressRef, versionRef, publishRef) = createRefs()
        Row(
            modifier = Modifier
                .constrainAs(vehicleRef) {
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(parent.top)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "${upgrading.vehicleName}",
                cl_041826,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.size(4.dp))
            DwText(
                "(${upgrading.plateNumber})",
                cl_4a4a4a,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(versionRef) {
                    // The rows below link to vehicleRef.start to share its 16dp inset from the
                    // card edge.
                    start.linkTo(vehicleRef.start)
                    top.linkTo(vehicleRef.bottom, 11.dp)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            DwText(
                "升级版本",
                cl_939494,
                fontSize = 12.sp
            )
            SpacerW(width = 8)
            DwText(
                "${upgrading.upgradeVersion}",
                cl_939494,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(publishRef) {
                    // This starts 48dp after the end of the version row, so its x position moves
                    // with the width of the version text.
                    start.linkTo(versionRef.end, 48.dp)
                    top.linkTo(vehicleRef.top)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            DwText(
                "发布时间",
                cl_939494,
                fontSize = 12.sp
            )
            SpacerW(width = 8)
            DwText(
                "${DateFormatYMD(upgrading.publishDate)}",
                cl_939494,
                fontSize = 12.sp
            )
        }

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(divider) {
                    // Only the start is inset, so the line runs from 16dp in to the card's right
                    // edge.
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(publishRef.bottom, 10.dp)
                },
            color = cl_ECECEC
        )
        Row(
            modifier = Modifier
                .constrainAs(upgradeTimeRef) {
                    start.linkTo(vehicleRef.start)
                    top.linkTo(divider.bottom, 8.dp)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "预约升级时间：",
                cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                "${DateFormatYMDHM(upgrading.upgradeTime)}",
                cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(roachTimeRef) {
                    start.linkTo(vehicleRef.start)
                    top.linkTo(upgradeTimeRef.bottom, 8.dp)
                },
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                "预约升级时间：",
                cl_041826,
                fontSize = 12.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            DwText(
                "${upgrading.upgradeDuration}",
                cl_041826,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier
                .constrainAs(progressRef) {
                    // This starts 65dp after the end of the duration row and shares its top, so
                    // its x position moves with the duration text width.
                    start.linkTo(roachTimeRef.end, 65.dp)
                    top.linkTo(roachTimeRef.top)
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "升级进度",
                fontSize = 12.sp, color = cl_041826
            )
            Spacer(modifier = Modifier.width(9.dp))
            Text(
                text = "${upgrading.progress}%",
                fontSize = 18.sp, color = cl_0a59f7
            )
        }

    }
}

//state
@Composable
fun muMutableStateOf() {
    //同样的，声明一个remeber的age变量
    val age = muMutableStateOf(20)
    age.value = 22
    // This logs 22 because the write above happens before the read.
    Log.d("jetpack", "当前的age：${age.value}")
}

@Composable
fun muMutableStateOf(value: Int): MutableState<Int> {
    // remember keeps one MutableState per call site across recompositions, so value is read only
    // on the first composition and later calls with a different value do not reset it.
    return remember { mutableStateOf(value) }
}
