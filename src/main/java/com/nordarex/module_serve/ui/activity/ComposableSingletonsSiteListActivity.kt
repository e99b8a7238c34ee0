package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import com.nordarex.module_serve.ui.view.ServeCommonNoData

/**
 * 无站点内容提示
 */
@Suppress("FunctionName")
internal val siteListLambda1: @Composable (() -> Unit) =
    {
        ServeCommonNoData(str = "暂无站点内容")
    }
