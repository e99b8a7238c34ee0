/*
 * Shows a 16dp selection icon from the common library's iv_sel_in_list mipmap through
 * ImageCompose. It is wrapped as AnimatedVisibilityScope content and does not use the receiver.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R

internal val vinSelectedIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
    ImageCompose(modifier = Modifier.size(16 .dp), id = R.mipmap.iv_sel_in_list)
}
