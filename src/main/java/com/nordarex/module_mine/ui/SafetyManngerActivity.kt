/*
 * Shows a titled security-management page built by SafetyManngerLayout, and initView installs it
 * with setContent.
 */
package com.nordarex.module_mine.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.nordarex.lib_base.base.BaseComposeActivity
import com.nordarex.lib_common.ui.compose.CommonTitlePage

class SafetyManngerActivity:BaseComposeActivity() {

  @Composable
  @Preview
  fun SafetyManngerLayout() {

    // The body is the security-password card; the back icon closes this activity.
    CommonTitlePage(
      "安全管理",
      backIcon= com.nordarex.lib_common.R.drawable.ic_back_black,
      backClick = {
        finish()
      },
    ) {
      safetyManngerContent()
    }
  }

  override fun initView() {
    // Calling setContent again replaces any content set before.
    setContent { this.SafetyManngerLayout() }
  }
}
