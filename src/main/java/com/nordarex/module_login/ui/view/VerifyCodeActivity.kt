/*
 * Runs the SMS verification-code screen: it reads a scene number and a phone number from the
 * intent, requests a code, then checks the code the user types. The scene value picks the
 * view-model request that sends the code, the request that verifies it, and where the app goes
 * next. A successful send starts a countdown that hides the resend button until the countdown
 * ends. A failed send shows the button again at once.
 */
package com.nordarex.module_login.ui.view

import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.lib_base.ktx.gone
import com.nordarex.lib_base.ktx.visible
import com.nordarex.lib_base.mvvm.v.MVVMActivity
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_common.ui.view.EditTextView
import com.nordarex.module_login.databinding.ActivityMsgVerifyCodeBinding
import com.nordarex.module_login.ui.vm.VerifyCodeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Other screens open this activity through ARouter using this path, so the path string must stay
 * the same in both places.
 */
@Route(path = "/module_login/VerifyCodeActivity")
class VerifyCodeActivity : MVVMActivity<ActivityMsgVerifyCodeBinding, VerifyCodeViewModel>() {
    /**
     * Only scenes 1, 3, 4 and 5 are handled. With any other value, such as the default 0, neither
     * sending nor verifying does anything.
     */
    private var mScene: Int = 0
    /**
     * Set once in initView. Scenes 1 and 3 use it for the request and for navigation, and it is
     * shown in the sent-to label.
     */
    private var loginUser: String = ""
    var isTimerFinish = false

    override fun initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.titleBar.root)
        // The key "Scene" must match the extra that the caller puts in the intent.
        mScene = intent.getIntExtra("Scene", 0)
        val temLoginUser = intent.getStringExtra("loginUser")
        // A missing or blank extra falls back to the stored user mobile, so the same screen works
        // for users who are logged in and for users who are not.
        loginUser = if (temLoginUser.isNullOrBlank()) {
            DUserManagerUtils.userMobile.toString()
        } else {
            temLoginUser
        }
        // Runs after loginUser is set, so a code is requested as soon as the screen opens.
        sendMsgCode()
        mBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        mBinding.sendCodeButton.setOnClickListener {
            sendMsgCode()
        }
        mBinding.sentPhoneTextView.apply {
            text = "验证码已经发送至手机号 $loginUser"
        }
        mBinding.verifyCodeEditText.setOnInputListener(object : EditTextView.OnInputListener {
            override fun onInputFinished(code: String?) {
                // A null code is ignored, so verification only starts when the listener passes
                // real input.
                code?.let {
                    verifyMsgCode(loginUser, it)
                }
            }
        })
    }

    private fun sendMsgCode() {
        // The callback for each branch gets true or false. When the send fails, the resend button
        // is shown and the countdown view is hidden, so the user can try again.
        when (mScene) {
            1 -> {
                mViewModel.sendVerifyCode(loginUser, mScene.toString()) {
                    if (it) {
                        timerDown()
                    } else {
                        mBinding.sendCodeButton.visible()
                        mBinding.countdownTextView.gone()
                    }
                }
            }
            3 -> {
                mViewModel.sendVerifyCode(loginUser, mScene.toString()) {
                    if (it) {
                        timerDown()
                    } else {
                        mBinding.sendCodeButton.visible()
                        mBinding.countdownTextView.gone()
                    }
                }
            }
            4 -> {
                // Scene 4 sends no phone number and relies on the current authenticated session.
                mViewModel.sendVerifyCodeWithAuth(mScene.toString()) {
                    if (it) {
                        timerDown()
                    } else {
                        mBinding.sendCodeButton.visible()
                        mBinding.countdownTextView.gone()
                    }
                }
            }
            5 -> {
                mViewModel.sendVerifyCodeTSP("3") {
                    if (it) {
                        timerDown()
                    } else {
                        mBinding.sendCodeButton.visible()
                        mBinding.countdownTextView.gone()
                    }
                }
            }
        }
    }

    private fun verifyMsgCode(loginUser: String, input: String) {
        // The keyboard is hidden before the request, so it does not cover the result or the next
        // screen.
        KeyboardUtils.hideSoftInput(this)
        when (mScene) {
            1 -> {
                mViewModel.login(loginUser, input) { success ->
                    onLoginRsp(success)
                }
            }
            3 -> {
                mViewModel.verifyUnLoginFindPwdCodeAndConfirmSetedPwd(loginUser, input) {
                    if (it) {
                        // This screen is not finished, so going back returns here. Scene 3
                        // forwards the phone number and the code, while scene 4 forwards only the
                        // code.
                        ARouter.getInstance().build("/module_login/SetPwdActivity")
                            .withInt("pageName", 3)
                            .withString("loginUser", loginUser)
                            .withString("verifyCode", input)
                            .navigation()
                    }
                }
            }
            4 -> {
                mViewModel.verifyAlreadyLoginCodeAndConfirmSetedPwd(input) {
                    if (it) {
                        ARouter.getInstance().build("/module_login/SetPwdActivity")
                            .withInt("pageName", 2)
                            .withString("verifyCode", input)
                            .navigation()
                    }
                }
            }
            5 -> {
                mViewModel.verifyUnregisterCode(input) {
                    if (it) {
                        "/module_login/UnRegisterSuccessActivity".jump()
                    }
                }
            }
        }
    }

    /**
     * A failed login does nothing here and the user stays on this screen.
     */
    private fun onLoginRsp(success: Boolean) {
        if (!success) {
            return
        }
        // A user without a password is sent to set one, and this screen stays open. Otherwise the
        // app opens the main screen and finishes this one.
        if (!DUserManagerUtils.hasSetPassword()) {
            ARouter.getInstance().build("/module_login/SetPwdActivity").navigation()
        } else {
            toast("登录成功")
            ARouter.getInstance().build("/module_main/MainActivity").navigation()
            finish()
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    var job: Job? = null
    /**
     * The button stays hidden while the countdown runs, so the user cannot start a second timer
     * from it.
     */
    fun timerDown() {
        job = lifecycleScope.launch {
            // 60 秒倒计时，每秒发出一次剩余秒数
            flow {
                // This loop sends 61 values, from 60 down to 0. Each value comes after a
                // one-second delay, so the first label appears after 1 s and the whole countdown
                // takes about 61 s.
                for (i in 60 downTo 0) {
                    delay(1000L)
                    emit("${i}秒")
                }
            }
                .flowOn(Dispatchers.Default)
                .onStart {
                    mBinding.sendCodeButton.gone()
                    mBinding.countdownTextView.visible()
                    LogUtils.d("onStart")
                }
                .onCompletion {
                    mBinding.sendCodeButton.visible()
                    mBinding.countdownTextView.gone()
                    mBinding.countdownTextView.text = "60秒之后重新获取验证码"
                    LogUtils.d("onCompletion ${job?.isCompleted}")
                    LogUtils.d("isCancelled  ${job?.isCancelled}")
                    // onCompletion also runs when the lifecycle scope cancels the job. Checking
                    // isCancelled means isTimerFinish is set only when the countdown runs to the
                    // end.
                    if (job?.isCancelled == false) {
                        isTimerFinish = true
                    }
                }
                .collect {
                    mBinding.countdownTextView.text = "${it}之后重新获取验证码"
                }
        }
    }
}
