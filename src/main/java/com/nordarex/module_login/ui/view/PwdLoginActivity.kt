package com.nordarex.module_login.ui.view

import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.f_2
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_login.databinding.ActivityPwdLoginBinding
import com.nordarex.module_login.ui.vm.PwdLoginViewModel
import com.nordarex.module_main.ui.activity.MainActivity
import p0.d_2

@d_2(path = "/module_login/PwdLoginActivity")
class PwdLoginActivity : MVVMActivity<ActivityPwdLoginBinding, PwdLoginViewModel>() {

    /**
     * Starts false, so login stays disabled until the agreement button is tapped.
     */
    private var isAgree = false

    var span: SpannableStringBuilder? = null

    private fun enabledBtn() {
        val phone: String = mBinding.editTextPhone.inputText
        val pwd: String = mBinding.editTextPassword.inputText
        // The button is enabled only when the phone is exactly 11 characters, consent is given and
        // the password is non-empty.
        mBinding.loginButton.isEnabled =
            (phone.length == 11) && isAgree && pwd.isNotEmpty()
    }

    override fun initObserve() {
        // Re-evaluates the button state on every edit of either field.
        mBinding.editTextPhone.addTextChangedListener {
            enabledBtn()
        }
        mBinding.editTextPassword.addTextChangedListener {
            enabledBtn()
        }
    }

    override fun initRequestData() {
    }

    override fun initView() {
        f_2.a(mBinding.titleBar.titleLayout)

        val editTextPhone = mBinding.editTextPhone
        val editTextPassword = mBinding.editTextPassword
        mBinding.msgLoginTextView.setOnClickListener {
            finish()
        }
        mBinding.titleBar.backView.setOnClickListener {
            finish()
        }

        // Replaces the listener set above
        mBinding.msgLoginTextView.setOnClickListener {
            u0.a.j().d("/module_login/MsgLoginActivity").L(this)
        }

        mBinding.forgetPwdTextView.setOnClickListener {
            u0.a.j().d("/module_login/ForgetPwdActivity").K()
        }

        mBinding.loginButton.setOnClickListener {
            val phone: String = editTextPhone.inputText
            val pwd: String = editTextPassword.inputText
            if (phone.isEmpty()) {
                toast("手机号码不能为空")
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                toast("密码不能为空")
                return@setOnClickListener
            }

            mViewModel.pwdLogin(phone, pwd) {
                a.w(MainActivity::class.java, false, false)
            }
        }

        mBinding.agreeMsgRadioButton.setOnClickListener {
            // A tap alone does not uncheck a RadioButton, so the checked state is set explicitly
            // from the flag before flipping it. This lets a second tap withdraw consent.
            mBinding.agreeMsgRadioButton.isChecked = !isAgree
            isAgree = !isAgree
            enabledBtn()
        }

        span = SpanUtils.b0(mBinding.agreementTextView)
            .a("同意")
            .a("《Acme用户协议》")
            .G(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .x(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                jump("/lib_webview/CommonWebViewActivity") {
                    it.v0("url", H5Url.userAgreement)
                }
            }
            .a(" 、")
            .a("《Acme隐私政策》")
            .G(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .x(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                jump("/lib_webview/CommonWebViewActivity") {
                    it.v0("url", H5Url.privacyPolicy)
                }
            }
            .p()
        // A zero highlight color means tapping a clickable span leaves no colored background.
        mBinding.agreementTextView.highlightColor = 0
    }

    override fun onDestroy() {
        // Clears the text and the click spans built in initView, so the builder no longer holds
        // their click handlers after the activity ends.
        span?.clear()
        span?.clearSpans()
        span = null
        super.onDestroy()
    }
}
