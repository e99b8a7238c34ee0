/*
 * Holds a text button whose click opens the common web view route with the ECAS instructions page
 * address.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_EFF1F2
import com.nordarex.lib_common.ui.compose.click

/**
 * The background comes before click in the modifier chain, so the coloured area and the clickable
 * area both cover the text's bounds.
 */
internal val ecasInstructionsButton: @Composable () -> Unit = {
    Text(
        text = "使用说明",
        modifier = Modifier.background(cl_EFF1F2).click {
            "/lib_webview/CommonWebViewActivity".jump {
                // The page address goes in as a string extra under the key "url".
                withString("url", H5Url.bluetooth_ecas)
            }
        },
        color = cl_0A59F7,
        fontSize = 14.sp
    )
}
