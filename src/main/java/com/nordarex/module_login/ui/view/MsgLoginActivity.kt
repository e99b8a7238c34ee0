/*
 * Login screen that takes a phone number and routes to the verification-code screen. The button is
 * enabled only when the number is 11 characters long after whitespace removal and the agreement is
 * checked. enabledBtn is the single place that decides the button state, and it runs on each text
 * change and each agreement tap. Links in the agreement text open the user agreement and the
 * privacy policy in the web view screen, and another link switches to password login.
 */
package com.nordarex.module_login.ui.view

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.lib_common.helper.jump
import com.nordarex.module_login.R
import com.nordarex.module_login.databinding.ActivityMsgLoginBinding
import com.nordarex.module_login.ui.vm.MsgLoginViewModel

@Route(path = "/module_login/MsgLoginActivity")
class MsgLoginActivity :
    MVVMActivity<ActivityMsgLoginBinding, MsgLoginViewModel>() {

    /**
     * Mirrors the checkbox; the click handler sets isChecked from this flag.
     */
    private var isAgree = false

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar.root)

        // Guards against an empty number before navigating.
        mBinding.button.setOnClickListener {
            if (mBinding.phoneEditText.getInputText().isEmpty()) {
                toast("手机号码不能为空")
                return@setOnClickListener
            }
            // Passes Scene 1 and the whitespace-stripped number as extras.
            ARouter
                .getInstance()
                .build("/module_login/VerifyCodeActivity")
                .withInt("Scene", 1)
                .withString("loginUser", mBinding.phoneEditText.getInputText())
                .navigation()
        }
        //是否从JG登录进入
        if (intent.getBooleanExtra("isFromJGLogin", false)) {
            // The isFromJGLogin extra picks the icon: the back image when it is true, the close
            // image otherwise; both icons just finish the screen.
            mBinding.titleBar.ivBack.setImageResource(R.drawable.login_back_img)
        } else {
            mBinding.titleBar.ivBack.setImageResource(R.drawable.login_close_img)
        }
        mBinding.titleBar.ivBack.setOnClickListener { finish() }
        mBinding.agreeRadioButton.setOnClickListener {
            // Sets isChecked from the negated old flag, then flips the flag, so the two stay
            // equal: false becomes checked true and isAgree true.
            mBinding.agreeRadioButton.isChecked = !isAgree
            isAgree = !isAgree
            enabledBtn()
        }
        SpanUtils
            .with(mBinding.agreementTextView)
            .append("同意")
            .append("《Brightlane用户协议》")
            .setForegroundColor(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    withString("url", H5Url.UserAgreement)
                }
            }
            .append(" 、")
            .append("《Brightlane隐私政策》")
            .setForegroundColor(getColor(com.nordarex.lib_common.R.color.common_text_blue))
            .setClickSpan(getColor(com.nordarex.module_main.R.color.main_blue_0958F6), false) {
                "/lib_webview/CommonWebViewActivity".jump {
                    withString("url", H5Url.PrivacyPolicy)
                }
            }.create()
        // The transparent highlight means tapping a link span leaves no background highlight.
        mBinding.agreementTextView.highlightColor = Color.TRANSPARENT
        //密码登录
        mBinding.pwdLoginTextView.setOnClickListener {
            ARouter
                .getInstance()
                .build("/module_login/PwdLoginActivity")
                .navigation()
        }
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
        // Each edit recomputes the button state.
        mBinding.phoneEditText.addTextChangedListener {
            enabledBtn()
        }
    }

    private fun enabledBtn() {
        val res = mBinding.phoneEditText.getInputText()
        val len = res.length
        // For example, "123 4567 8901" gives a length of 11 and enables the button only if isAgree
        // is true; a length of 10 or 12 keeps it disabled.
        mBinding.button.isEnabled = len == 11 && isAgree
    }
}
