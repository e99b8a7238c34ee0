/*
 * Lets the user choose a password: two matching entries in `phoneEditText` and `passwordEditText`,
 * then submitted in one of four modes read from the intent. `initView` reads the mode and intent
 * data first, then wires the UI. Text listeners on both fields re-check length,
 * `LoginUtils.pwdAvailable` and equality, and keep the two hint rows and the submit button in
 * step. Submit sends the password through a mode-specific `SetPwdViewModel` call, and on success
 * opens `SetPwdSuccessActivity` with the mode. A non-null `userInfo` from the ViewModel unwinds
 * the stack instead.
 */
package com.nordarex.module_login.ui.view

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.module_login.R
import com.nordarex.module_login.databinding.ActivitySetPwdBinding
import com.nordarex.module_login.ui.vm.SetPwdViewModel
import com.nordarex.module_login.utils.LoginUtils
import com.nordarex.module_main.ui.activity.MainActivity

@Route(path = "/module_login/SetPwdActivity")
class SetPwdActivity : MVVMActivity<ActivitySetPwdBinding, SetPwdViewModel>() {
    /**
     * Read once in `initView`, and blank when the extra is absent; it is passed to the ViewModel
     * only in mode 3.
     */
    private var loginUser = ""
    /**
     * Read once in `initView`, and blank when the extra is absent; it is sent with the password in
     * modes 2 and 3, and is ignored in modes 1 and 4.
     */
    private var verifyCode = ""

    /**
     * 1.设置密码
     * 2.重置密码（已登录） --> 新密码
     * 3.找回密码（未登录） --> 新密码
     * 4.从账号管理进入 --> 设置密码
     */
    internal var fromPageName = 1
    /**
     * Nothing is requested on open; every network call starts from the submit button.
     */
    override fun initRequestData() {

    }

    override fun initView() {
        mBinding.apply {
            BarUtils.addMarginTopEqualStatusBarHeight(this.titleBar.root)
            // A missing extra falls back to mode 1, which keeps the skip link visible.
            fromPageName = intent.getIntExtra("pageName", 1)
            when (fromPageName) {
                2 -> {
                    this.stepOverTextView.visibility = View.GONE
                    this.setPwdTitleTextView.text = "重置密码"
                }
                3 -> {
                    this.stepOverTextView.visibility = View.GONE
                }
            }

            // This runs after the `when`, so the flag overrides any pageName: pageName 2 plus the
            // flag keeps the reset title but submits through `setPwd` as mode 4.
            intent.getBooleanExtra("isFromAccountManager", false).let {
                if (it) {
                    this.stepOverTextView.visibility = View.GONE
                    fromPageName = 4
                }
            }

            loginUser = intent.getStringExtra("loginUser") ?: ""
            verifyCode = intent.getStringExtra("verifyCode") ?: ""

            // In mode 1 back unwinds to `MainActivity`, keeping it and playing no animation; every
            // other mode just closes this screen.
            this.titleBar.ivBack.setOnClickListener {
                if (fromPageName == 1) {
                    ActivityUtils.finishToActivity(MainActivity::class.java, false, false)
                } else {
                    finish()
                }
            }

            // Skipping is reachable only in mode 1, since modes 2, 3 and 4 hide this view above.
            this.stepOverTextView.setOnClickListener {
                ActivityUtils.finishToActivity(MainActivity::class.java, false, false)
            }


            // Both fields must be non-empty before any request; the chosen branch decides which
            // ViewModel call runs, and its callback gets a success flag.
            this.submitButton.setOnClickListener {
                val pwdText = passwordEditText.getInputText()
                if (phoneEditText.getInputText().isEmpty()) {
                    toast("密码不能为空")
                } else if (pwdText.isEmpty()) {
                    toast("密码不能为空")
                } else {
                    when (fromPageName) {
                        1, 4 -> {
                            mViewModel.setPwd(pwdText) {
                                if (it) {
                                    toast("设置密码成功")
                                    ARouter.getInstance().build("/module_login/SetPwdSuccessActivity")
                                        .withInt("pageName", fromPageName)
                                        .navigation()
                                }

                            }
                        }
                        // Mode 2 also passes `desc`, which the success screen shows in place of
                        // its default text.
                        2 -> {
                            mViewModel.verifyAlreadyLoginCodeAndConfirmSetedPwd(
                                verifyCode,
                                pwdText
                            ) {
                                if (it) {
                                    toast("重置密码成功")
                                    ARouter.getInstance().build("/module_login/SetPwdSuccessActivity")
                                        .withInt("pageName", fromPageName)
                                        .withString("desc", "修改密码成功")
                                        .navigation()
                                }
                            }
                        }
                        3 -> {
                            mViewModel.verifyUnLoginFindPwdCodeAndConfirmSetedPwd(
                                loginUser,
                                verifyCode,
                                pwdText
                            ) {
                                if (it) {
                                    toast("找回密码成功")
                                    ARouter.getInstance().build("/module_login/SetPwdSuccessActivity")
                                        .withInt("pageName", fromPageName)
                                        .navigation()
                                }
                            }
                        }
                    }
                }

            }

            this.passwordEditText.setNoVisibleStyle()
            // Each hint row lights up when either field meets its rule. For example, "abcdefgh" in
            // one field and "abc12345" in the other turns the length row green, and the
            // letters-and-digits row goes green when either field passes `pwdAvailable`.
            this.phoneEditText.addTextChangedListener {
                setDescState(
                    descTextView1,
                    it.length >= 8 ||
                            passwordEditText.getInputText().length >= 8
                )
                setDescState(
                    descTextView2,
                    LoginUtils.pwdAvailable(it) || LoginUtils.pwdAvailable(passwordEditText.getInputText())
                )
                // The button is cleared first, so only the full pass path below can enable it: at
                // least 8 characters, `pwdAvailable` passes, and both fields are equal.
                submitButton.isEnabled = false
                if (it.length >= 8) {
                    phoneEditText.hideBottomDesc()
                    if (LoginUtils.pwdAvailable(it)) {
                        phoneEditText.hideBottomDesc()
                        if (phoneEditText.getInputText() == passwordEditText.getInputText()) {
                            phoneEditText.hideBottomDesc()
                            submitButton.isEnabled = true
                        } else {
                            submitButton.isEnabled = false
                            // The mismatch hint waits until the other field has text, so typing
                            // the first entry alone only shows length or format hints.
                            if (passwordEditText.getInputText().isNotEmpty()) {
                                phoneEditText.showBottomDesc("两次密码不一致")
                            }
                        }
                    } else {
                        phoneEditText.showBottomDesc("必须数字和字母")
                    }
                } else {
                    phoneEditText.showBottomDesc("至少输入8个字符")
                }
            }

            // This mirrors the first field's listener, but here the length must be 8 to 12, so a
            // 7-character entry shows the length hint and leaves submit disabled.
            this.passwordEditText.addTextChangedListener {
                setDescState(
                    descTextView1,
                    it.length >= 8 || phoneEditText.getInputText().length >= 8
                )
                setDescState(
                    descTextView2,
                    LoginUtils.pwdAvailable(it) || LoginUtils.pwdAvailable(phoneEditText.getInputText())
                )
                submitButton.isEnabled = false
                if (it.length in 8..12) {
                    passwordEditText.hideBottomDesc()
                    if (LoginUtils.pwdAvailable(it)) {
                        passwordEditText.hideBottomDesc()
                        if (phoneEditText.getInputText() == passwordEditText.getInputText()) {
                            submitButton.isEnabled = true
                            phoneEditText.hideBottomDesc()

                        } else {
                            submitButton.isEnabled = false
                            if (phoneEditText.getInputText().isNotEmpty()) {
                                passwordEditText.showBottomDesc("两次密码不一致")
                            }
                        }
                    } else {
                        passwordEditText.showBottomDesc("必须数字和字母")
                    }
                } else {
                    passwordEditText.showBottomDesc("至少输入8个字符")
                }
            }

            //密码显隐
            this.phoneEditText.onHideorShowClick = {
                passwordEditText.isShowPwd = it
                passwordEditText.changePwdState()
            }
        }
    }

    /**
     * A passed rule gets green text and the "able" start icon, and a failed rule gets grey text
     * and the "unable" icon; relative drawables place the icon at the start in RTL layouts too.
     */
    fun setDescState(v: TextView, isOk: Boolean) {
        if (isOk) {
            v.setTextColor(getColor(R.color.cl_36B748))
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.img_pwd_able, 0, 0, 0
            )
        } else {
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.img_pwd_unable, 0, 0, 0
            )
            v.setTextColor(getColor(R.color.cl_939494))
        }
    }

    /**
     * Once `userInfo` holds a value, every activity above `MainActivity` is finished, and
     * `MainActivity` itself too, with animation.
     */
    override fun initObserve() {
        mViewModel.userInfo.observe(this) {
            if (it != null) {
                ActivityUtils.finishToActivity(MainActivity::class.java, true, true)
            }
        }
    }

}
