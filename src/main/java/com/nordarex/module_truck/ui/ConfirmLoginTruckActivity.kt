/*
 * Sends a decision on a QR-code login: it reads a QR code id and tag from the launching intent,
 * and each of three tappable controls passes them with an operation code to the view model's
 * operateQrCode, whose callback shows a toast and closes the screen.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.module_truck.databinding.TruckActivityConfirmLoginTruckBinding
import com.nordarex.module_truck.viewmodel.TruckLoginViewModel
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Other modules open this screen through ARouter by this path string.
 */
@Route(path = "/module_truck/ConfirmLoginTruckActivity")
class ConfirmLoginTruckActivity :
  MVVMActivity<TruckActivityConfirmLoginTruckBinding, TruckLoginViewModel>() {

  override fun initView() {
    // Adds a top margin equal to the status bar height so the title bar is not drawn under it.
    BarUtils.addMarginTopEqualStatusBarHeight(mBinding.commonTitleBar.rlTitle)
    mBinding.commonTitleBar.tvTitle.text = "\u767b\u5f55\u786e\u8ba4"

    val qrCodeId = intent.getStringExtra("qrCodeId")
    val modifiedTag = intent.getStringExtra("modifiedTag")

    // Operation "2" confirms the login, "3" cancels it
    mBinding.btnConfirmLogin.setOnClickListener {
      // If either extra is missing, the tap does nothing and the screen stays open.
      if (qrCodeId != null && modifiedTag != null) {
        mViewModel.operateQrCode(qrCodeId, modifiedTag, "2") { loginSuccess ->
          toast("\u767b\u5f55\u6210\u529f")
          finish()
        }
      }
    }

    mBinding.tvCancelLogin.setOnClickListener {
      if (qrCodeId != null && modifiedTag != null) {
        mViewModel.operateQrCode(qrCodeId, modifiedTag, "3") { cancelSuccess ->
          toast("\u5df2\u53d6\u6d88\u767b\u5f55")
          finish()
        }
      }
    }

    // The title bar's back button sends the same cancel code as the cancel text rather than just
    // closing.
    mBinding.commonTitleBar.ivBack.setOnClickListener {
      if (qrCodeId != null && modifiedTag != null) {
        mViewModel.operateQrCode(qrCodeId, modifiedTag, "3") { cancelSuccess ->
          toast("\u5df2\u53d6\u6d88\u767b\u5f55")
          finish()
        }
      }
    }
  }

  override fun initObserve() {

  }

  override fun initRequestData() {

  }
}
