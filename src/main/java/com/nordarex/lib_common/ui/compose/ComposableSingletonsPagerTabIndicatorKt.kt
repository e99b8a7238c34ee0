/*
 * Holds one reusable composable lambda that emits nothing when invoked.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsPagerTabIndicatorKt {
  internal val lambda1: @Composable () -> Unit = {
  }
}
