package com.nordarex.module_login.ui.view

import com.blankj.utilcode.util.f_2
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.module_login.databinding.ActivityForgetPwdBinding
import com.nordarex.module_login.ui.vm.MsgLoginViewModel

import route.Route

import router.Router

@Route(path = "/module_login/ForgetPwdActivity")
class ForgetPwdActivity : MVVMActivity<ActivityForgetPwdBinding, MsgLoginViewModel>() {
    override fun initRequestData() {

    }

    override fun initView() {
        f_2.a(mBinding.titleBar.titleLayout)
        mBinding.button.setOnClickListener {
            val phone = mBinding.phoneEditText.getInputText()
            // Only emptiness is checked on click. The eleven-character rule lives in initObserve.
            if (phone.isEmpty()) {
                toast("手机号码不能为空")
            } else {
                // Scene 3 and the typed phone as loginUser are what the verify-code screen
                // receives.
                Router.getInstance().build("/module_login/VerifyCodeActivity")
                    .withInt("Scene", 3).withString("loginUser", phone).navigation()
            }
        }
        mBinding.titleBar.backView.setOnClickListener { finish() }
    }

    override fun initObserve() {
        mBinding.phoneEditText.addTextChangedListener {
            val inputMobile = mBinding.phoneEditText.getInputText()
            // The button is enabled only at exactly 11 characters. Digits and prefix are not
            // checked.
            mBinding.button.isEnabled = inputMobile.length == 11
        }
    }
}
