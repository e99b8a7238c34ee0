/*
 * Holds two reusable lazy-list item composables, each an empty Box 16 dp tall, usable as vertical
 * spacing items in a lazy list.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsStyleKt {
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier
      .height(16.dp)
    )
  }

  /**
   * Same body as lambda1: an empty 16 dp Box with no width set.
   */
  internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier
      .height(16.dp)
    )
  }
}
