package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.ui.view.ServeNoDataWithRefresh

/**
 * 搜索无结果：隐藏搜索并显示无车辆信息提示
 */
@Suppress("FunctionName")
internal val carGroupSearchLambda1: @Composable (BoxScope.() -> Unit) =
    {
        Constans.isShowSearch = false
        //无数据[传入提示文字]
        ServeNoDataWithRefresh(R.mipmap.ic_no_car_info, "暂无相关车辆信息", 44)
    }
