/*
 * Provides a full-width, 0.5dp-high divider in cl_DEDEDE as an AnimatedVisibilityScope content
 * lambda. It uses the Material Divider rather than the Material3 one used elsewhere.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.nordarex.lib_common.ui.compose.cl_DEDEDE

internal val fleetDivider: @Composable AnimatedVisibilityScope.() -> Unit = {
    Divider(modifier = Modifier.fillMaxWidth().height(0.5.dp), color = cl_DEDEDE)
}
