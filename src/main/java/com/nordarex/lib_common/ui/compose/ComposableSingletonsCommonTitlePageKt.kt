package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.BarUtils
import com.dylanc.longan.pxToDp

object ComposableSingletonsCommonTitlePageKt {
  /**
   * Height is the pixel value from BarUtils.getStatusBarHeight() converted to dp, so the bar keeps that pixel height on
   * any screen density.
   */
  internal val lambda1: @Composable () -> Unit = {
    // Full-width spacer whose height is a pixel value from the utility library converted to dp
    Spacer(modifier = Modifier
      .height(BarUtils.getStatusBarHeight().toFloat().pxToDp().dp)
      .background(color = cl_EFF1F2)
      .fillMaxWidth()
    )
  }
}
