/*
 * A password login screen that keeps the login button enabled only while the phone, password and
 * agreement inputs are all valid. Text watchers and the agreement toggle both call enabledBtn,
 * which reads the field contents afresh each time. Tapping login checks for empty fields, then
 * passes the credentials to the view model, whose success callback returns to MainActivity. Links
 * lead to the message-login and forgot-password screens, and two clickable agreement titles open
 * the web view with different URLs.
 */
package com.nordarex.module_login.ui.view

import android.text.SpannableStringBuilder
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_login.databinding.ActivityPwdLoginBinding
import com.nordarex.module_login.ui.vm.PwdLoginViewModel
import com.nordarex.module_main.ui.activity.MainActivity

@Route(path = "/module_login/PwdLoginActivity")
class PwdLoginActivity : MVVMActivity<ActivityPwdLoginBinding, PwdLoginViewModel>() {

    /**
     * Flipped only in the radio button's click handler, which also sets the button's checked state
     * from it, keeping the two in step.
     */
    private var isAgree = false

    /**
     * Kept so onDestroy can clear the spans and their click lambdas.
     */
    var span: SpannableStringBuilder? = null

    /**
     * Example: an 11-character phone, any non-empty password and isAgree true enable the button,
     * while a 10-character phone disables it whatever else is entered.
     */
    private fun enabledBtn() {
        val phone: String = mBinding.phoneEditText.getInputText()
        val pwd: String = mBinding.passwordEditText.getInputText()
        mBinding.loginButton.isEnabled =
            (phone.length == 11) && isAgree && pwd.isNotEmpty()
    }

    override fun initObserve() {
        // Re-evaluating on every change makes deletions disable the button too.
        mBinding.phoneEditText.addTextChangedListener {
            enabledBtn()
        }
        mBinding.passwordEditText.addTextChangedListener {
            enabledBtn()
        }
    }

    override fun initRequestData() {
    }

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar.root)

        val editTextPhone = mBinding.phoneEditText
        val editTextPassword = mBinding.passwordEditText
        mBinding.msgLoginTextView.setOnClickListener {
            finish()
        }
        mBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }

        // Replaces the listener set above
        mBinding.msgLoginTextView.setOnClickListener {
            ARouter.getInstance().build("/module_login/MsgLoginActivity").navigation(this)
        }

        mBinding.forgetPwdTextView.setOnClickListener {
            ARouter.getInstance().build("/module_login/ForgetPwdActivity").navigation()
        }

        mBinding.loginButton.setOnClickListener {
            val phone: String = editTextPhone.getInputText()
            val pwd: String = editTextPassword.getInputText()
            // The click shows a toast for each empty field, while phone length and agreement are
            // left to the button's enabled state.
            if (phone.isEmpty()) {
                toast("手机号码不能为空")
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                toast("密码不能为空")
                return@setOnClickListener
            }

            mViewModel.pwdLogin(phone, pwd) {
                // On success, finishes the activities above MainActivity, leaving MainActivity
                // itself open.
                ActivityUtils.finishToActivity(MainActivity::class.java, false, false)
            }
        }

        mBinding.agreeMsgRadioButton.setOnClickListener {
            // Setting the state explicitly allows unchecking, which a radio button cannot do by
            // its own click.
            mBinding.agreeMsgRadioButton.isChecked = !isAgree
            isAgree = !isAgree
            enabledBtn()
        }

        // Each color and click span applies to the text appended just before it, so only the two
        // bracketed titles are styled.
        span = SpanUtils.with(mBinding.agreementTextView)
            .append("同意")
            .append("《Acme用户协议》")
            .setForegroundColor(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    withString("url", H5Url.UserAgreement)
                }
            }
            .append(" 、")
            .append("《Acme隐私政策》")
            .setForegroundColor(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    withString("url", H5Url.PrivacyPolicy)
                }
            }
            .create()
        // Zero is transparent, so tapping a link leaves no highlight.
        mBinding.agreementTextView.highlightColor = 0
    }

    override fun onDestroy() {
        span?.clear()
        span?.clearSpans()
        span = null
        super.onDestroy()
    }
}
