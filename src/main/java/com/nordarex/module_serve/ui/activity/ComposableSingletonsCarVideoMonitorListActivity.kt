package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh

/**
 * 无车辆数据提示
 * @Description 无数据
 */
@Suppress("FunctionName")
internal val carVideoMonitorListLambda1:
@Composable (BoxScope.() -> Unit) =
    { ServeNoDataWithRefresh(R.drawable.ic_no_mpa_car, "暂无车辆", 44) }
