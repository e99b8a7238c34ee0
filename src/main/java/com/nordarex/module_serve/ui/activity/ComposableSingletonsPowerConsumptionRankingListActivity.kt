package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_common.helper.ConfigUtils
import com.nordarex.lib_common.ui.compose.ShadowVerticalViewForPowerConsumptionRanking
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh

/**
 * 电耗排行 阴影
 * @Description 电耗排行 阴影
 */
@Suppress("FunctionName")
internal val powerConsumptionRankingListLambda1: @Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        ShadowVerticalViewForPowerConsumptionRanking(
            modifier = Modifier.fillMaxWidth(),
            // 华为设备只用固定高度 50，其他设备再加上额外高度
            height = 50 + if (ConfigUtils.isHuaweiDevice()) 0 else SizeUtils.px2dp(
                BarUtils.getNavBarHeight().toFloat()
            )
        )
    }

/**
 * 圆角蓝色短横条
 */
@Suppress("FunctionName")
internal val powerConsumptionRankingListLambda2:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        Box(
            modifier = Modifier
                .height(3.dp)
                .width(24.dp)
                .clip(RoundedCornerShape(1.5.dp))
                .background(cl_0958f6)
        )
    }

/**
 * 无电耗排行数据提示
 */
@Suppress("FunctionName")
internal val powerConsumptionRankingListLambda3:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        ServeNoDataWithRefresh(R.mipmap.ic_no_car_info, "暂无电耗排行数据",60)
    }

/**
 * 无电耗排行数据提示
 */
@Suppress("FunctionName")
internal val powerConsumptionRankingListLambda4:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        ServeNoDataWithRefresh(R.mipmap.ic_no_car_info, "暂无电耗排行数据",60)
    }
