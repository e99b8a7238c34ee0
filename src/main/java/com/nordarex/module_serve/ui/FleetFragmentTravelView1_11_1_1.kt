/*
 * Tap handler for cancelling the current trip. Offline, it shows a network-error toast and stops.
 * A logged-out user is sent to quick login. Otherwise it opens a confirmation dialog, and only its
 * right button asks the fragment's view model to cancel the journey.
 */
package com.nordarex.module_serve.ui

import com.blankj.utilcode.util.NetworkUtils
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.dialog.BottomTitleTwoBtDialog

internal class FleetFragmentTravelView1_11_1_1(
  private val fragment: FleetFragment
) : () -> Unit {
  override fun invoke() {
    if (!NetworkUtils.isConnected()) {
      ToastHelper.show("网络异常，请检查网络设置")
      return
    }
    //判断用户是否登录
    if (!DUserManagerUtils.isLogin()) {
      //进行登录
      DUserManagerUtils.jumpQuickLoginPage(fragment.requireActivity())
      return
    }
    BottomTitleTwoBtDialog.show(
        "是否确定取消本次行程",
        "",
        "暂不", "取消行程",
        rightClick = {
          fragment.mViewModel.cancelJourney()
        }
    )
  }
}
