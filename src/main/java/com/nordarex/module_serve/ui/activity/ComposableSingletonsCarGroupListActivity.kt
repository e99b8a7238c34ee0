package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh

/**
 * 圆角蓝色短横条
 */
@Suppress("FunctionName")
internal val carGroupListLambda1:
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
 * 无车辆数据提示
 */
@Suppress("FunctionName")
internal val carGroupListLambda2:
@Composable (BoxScope.() -> Unit) =
    { ServeNoDataWithRefresh(R.drawable.ic_no_mpa_car, "暂无车辆") }
