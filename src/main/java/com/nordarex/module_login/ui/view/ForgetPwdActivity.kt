/*
 * Collects a phone number and routes to the verification code screen with Scene 3 and the number
 * as "loginUser". The button is enabled only when the input is exactly 11 characters long, and the
 * click handler separately rejects empty input with a toast.
 */
package com.nordarex.module_login.ui.view

import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.module_login.databinding.ActivityForgetPwdBinding
import com.nordarex.module_login.ui.vm.MsgLoginViewModel

@Route(path = "/module_login/ForgetPwdActivity")
class ForgetPwdActivity : MVVMActivity<ActivityForgetPwdBinding, MsgLoginViewModel>() {
    /**
     * The screen loads nothing on start.
     */
    override fun initRequestData() {

    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar.root)
        mBinding.button.setOnClickListener {
            val phone = mBinding.phoneEditText.getInputText()
            if (phone.isEmpty()) {
                toast("手机号码不能为空")
            } else {
                ARouter.getInstance().build("/module_login/VerifyCodeActivity")
                    .withInt("Scene", 3).withString("loginUser", phone).navigation()
            }
        }
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
    }

    override fun initObserve() {
        mBinding.phoneEditText.addTextChangedListener {
            val inputMobile = mBinding.phoneEditText.getInputText()
            // Rechecked on each text change: 10 or 12 characters disable the button, while exactly
            // 11 enables it.
            mBinding.button.isEnabled = inputMobile.length == 11
        }
    }
}
