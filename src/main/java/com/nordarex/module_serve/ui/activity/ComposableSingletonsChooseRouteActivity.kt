package com.nordarex.module_serve.ui.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.module_serve.ui.view.chooseRouteNoData

/**
 * 无可选路线提示
 */
@Suppress("FunctionName")
internal val chooseRouteLambda1:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        chooseRouteNoData(str = "暂无路线可选")
    }

/**
 * 无可选路线提示
 */
@Suppress("FunctionName")
internal val chooseRouteLambda2:
@Composable (AnimatedVisibilityScope.() -> Unit) =
    {
        chooseRouteNoData(str = "暂无路线可选")
    }

/**
 * 路线分割线
 * @Description 路线分割线
 */
@Suppress("FunctionName")
internal val chooseRouteLambda3: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp), color = cl_DEDEDE
    )
}
