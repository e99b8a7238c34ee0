/*
 * Holds one reusable composable that shows a fixed text label; it needs a RowScope receiver to be
 * invoked.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsRefreshListKt {
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(text = "\u91cd\u8bd5")
  }
}
