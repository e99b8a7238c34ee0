package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.nordarex.module_serve.R
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh

/**
 * 无车辆数据提示
 * @Description 无数据[传入提示文字]
 */
@Suppress("FunctionName")
internal val carReportListLambda1:
        @Composable (BoxScope.() -> Unit) =
           { ServeNoDataWithRefresh(R.drawable.ic_no_mpa_car, "暂无车辆", 44) }
