package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_serve.ui.view.ServeChargingRecordNoData

/**
 * 无充电记录提示
 */
@Suppress("FunctionName")
internal val chargingRecordListLambda1:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        ServeChargingRecordNoData(text = "暂无相关充电记录")
    }

/**
 * 无充电记录提示
 */
@Suppress("FunctionName")
internal val chargingRecordListLambda2:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        ServeChargingRecordNoData(text = "暂无相关充电记录")
    }

/**
 * 两条圆角短线（一竖一横）
 */
@Suppress("FunctionName")
internal val chargingRecordListLambda3: @Composable () -> Unit = {
    Divider(
        modifier = Modifier
            .clip(RoundedCornerShape(1.dp))
            .height(18.dp)
            .width(2.dp),
        color = cl_DEDEDE
    )
    Divider(
        modifier = Modifier
            .clip(RoundedCornerShape(1.dp))
            .height(2.dp)
            .width(18.dp),
        color = cl_DEDEDE
    )
}
