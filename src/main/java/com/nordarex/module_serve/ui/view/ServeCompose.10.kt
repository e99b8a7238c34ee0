package com.nordarex.module_serve.ui.view

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity
import com.nordarex.module_serve.vm.PowerConsumptionRankingViewModel

/**
 * 电耗排行列表项
 */
@Composable
fun PowerConsumptionRankingListItem(
    data: PowerConsumeRankingItemEntity.Row,
    followClick: () -> Unit = {},
    viewModel: PowerConsumptionRankingViewModel
) = ConstraintLayout(
    Modifier
        .fillMaxWidth()
        .height(68.dp)
        .background(cl_F5F7F8, RoundedCornerShape(12.dp))
) {
    // The brand ref holds the per-100-km consumption label, not a brand name.
    val (rank, imgMyIV, name, vinTv, brand, powerUnit, powerTv, imgLoveIV) = createRefs()
    //排名
    AnimatedVisibility(
        modifier = Modifier
            .size(36.dp)
            .constrainAs(rank) {
                // Both rank boxes share the rank ref. Their visibility conditions (rank <= 3 and
                // rank > 3) exclude each other, so only one is shown for any row.
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 8.dp)
            },
        visible = data.rank <= 3
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(
                painter = when (data.rank) {
                    // The else branch covers rank 3 and also zero or negative ranks, since this
                    // box shows for any rank <= 3.
                    1 -> painterResource(R.drawable.icon_gold)
                    2 -> painterResource(R.drawable.icon_silver)
                    else -> painterResource(R.drawable.icon_bronze)
                }, null, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize()
            )
            // Declared after the image so the number draws on top of the medal, centered by the
            // Box.
            DwText(
                text = data.rank.toString(), color = Color.White, fontSize = 11.sp
            )
        }
    }
    AnimatedVisibility(
        modifier = Modifier
            .width(24.dp)
            .height(24.dp)
            .constrainAs(rank) {
                // Top-three box ends at 16 + 36 = 52dp and the plain box at 20 + 24 = 44dp, so the
                // text column starts 8dp further in for medal rows.
                start.linkTo(parent.start, 20.dp)
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 8.dp)
            },
        visible = data.rank > 3
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            DwText(
                text = data.rank.toString(), color = cl_575757, fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }

    }
    //车牌号
    DwText(
        text = if (!TextUtils.isEmpty(data.plateNo)) data.plateNo else "- -",
        color = cl_041826, fontSize = 14.sp, modifier = Modifier.constrainAs(name) {
            // Plate and VIN share the same start so they line up as one column. Plate is pinned to
            // the top and VIN to the bottom.
            start.linkTo(rank.end, 10.dp)
            top.linkTo(parent.top, 15.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )
    //vin
    DwText(
        text = data.vin, color = cl_575757, fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        modifier = Modifier.constrainAs(vinTv) {
            start.linkTo(rank.end, 10.dp)
            bottom.linkTo(parent.bottom, 15.dp)
        }
    )
    //我的 车队
    AnimatedVisibility(
        modifier = Modifier
            .size(18.dp)
            .constrainAs(imgMyIV) {
                // Star needs both the row's belongMy flag and Constans.myNumInFleetList equal to
                // 1.
                start.linkTo(name.end, 4.dp)
                top.linkTo(name.top)
                bottom.linkTo(name.bottom)
            }, visible = data.belongMy && Constans.myNumInFleetList == 1
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.icon_star_small),
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
    }

    //kwh
    DwText(
        text = data.powerConsumptionKwh.toString(),
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        fontSize = 18.sp,
        modifier = Modifier.constrainAs(powerTv) {
            // The value ends 62dp from the edge and the unit ends at 35dp, leaving 27dp for "kWh"
            // to its right.
            end.linkTo(parent.end, 62.dp)
            top.linkTo(parent.top, 12.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )

    //单位
    DwText(
        text = "kWh",
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        fontSize = 14.sp,
        modifier = Modifier.constrainAs(powerUnit) {
            end.linkTo(parent.end, 35.dp)
            top.linkTo(parent.top, 13.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        }, fontWeight = FontWeight.Medium
    )
    //百公里电耗
    DwText(
        text = "百公里电耗", color = cl_575757, fontSize = 10.sp, modifier = Modifier.constrainAs(brand) {
            end.linkTo(parent.end, 10.dp)
            bottom.linkTo(parent.bottom, 12.dp)
            width = Dimension.preferredWrapContent
            height = Dimension.wrapContent
        })

    //爱心
    ImageCompose(
        drawableId = getFollowStatusImageId(data),
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .constrainAs(imgLoveIV) {
                // Padding sits before click, so only the inner 44 - 2 × 10 = 24dp area takes taps.
                start.linkTo(parent.start, 10.dp)
                top.linkTo(parent.top, 10.dp)
                end.linkTo(parent.end, 0.dp)
                bottom.linkTo(parent.bottom, 10.dp)
            }
            .size(44.dp)
            .padding(10.dp)
            .click {
                viewModel.followClick(followClick)
            }, alignment = Alignment.CenterStart
    )
}
