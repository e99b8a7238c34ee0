package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.ui.compose.DwText

/**
 * 提交按钮文字
 */
@Suppress("FunctionName")
internal val recordChargingLambda1: @Composable (() -> Unit) =
    {
        DwText(
            text = "提交",
            color = Color.White,
            fontSize = 14.sp
        )
    }
