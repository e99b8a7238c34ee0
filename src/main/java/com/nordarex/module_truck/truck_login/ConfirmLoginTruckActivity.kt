/*
 * Shows a confirm-login screen for a scanned QR login. It reads qrCodeId and modifiedTag from the
 * launching intent and reports the user's choice through TruckLoginViewModel.operateQrCode. The
 * screen closes only when the view model runs the callback.
 */
package com.nordarex.module_truck.truck_login

import com.alibaba.android.arouter.facade.annotation.Route
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.module_truck.databinding.TruckActivityConfirmLoginTruckBinding
import com.nordarex.module_truck.viewmodel.TruckLoginViewModel

@Route(path = "/module_truck/ConfirmLoginTruckActivity")
class ConfirmLoginTruckActivity: MVVMActivity<TruckActivityConfirmLoginTruckBinding,TruckLoginViewModel>() {

    override fun initObserve() {
    }

    override fun initView() {
        // Both extras are put there by ScanQRCodeActivity's navigation. If either is missing,
        // every button below silently does nothing and the screen stays open.
        var qrCodeId = intent.getStringExtra("qrCodeId")
        var modifiedTag = intent.getStringExtra("modifiedTag")

        mBinding.btnConfirmLogin.setOnClickListener {
            qrCodeId?.let {
                modifiedTag?.let {
                    mViewModel.operateQrCode(qrCodeId,modifiedTag,"2"){
                        toast("登录成功")
                        this.finish()
                    }
                }
            }
        }
        // Cancel sends operation "3" where confirm sends "2". The back arrow below sends the same
        // "3", so leaving that way also cancels the login.
        mBinding.tvCancelLogin.setOnClickListener {
            qrCodeId?.let {
                modifiedTag?.let {
                    mViewModel.operateQrCode(qrCodeId,modifiedTag,"3"){
                        toast("已取消登录")
                        this.finish()
                    }
                }
            }

        }

        mBinding.ivSpwdBack.setOnClickListener {
            qrCodeId?.let {
                modifiedTag?.let {
                    mViewModel.operateQrCode(qrCodeId,modifiedTag,"3"){
                        toast("已取消登录")
                        this.finish()
                    }
                }
            }
        }
    }

    override fun initRequestData() {
    }
}
