/*
 * Walks password recovery against StubServer through PwdLoginActivity, ForgetPwdActivity,
 * VerifyCodeActivity, SetPwdActivity and SetPwdSuccessActivity, each taken up by LoginSteps.opened
 * as the one before starts it. The flow ends with a log-in using the new password on the original
 * login screen. The second test opens SetPwdActivity directly with route extras and a code the
 * server refuses.
 */
package com.nordarex.module_login.ui.view

import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.LoginSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgetPwdActivityTest {

    @Test
    fun resetWithACodeThenLogInWithTheNewPassword() {
        val phone = "13800000002"
        LoginSteps.server()
        val login = LoginSteps.open<PwdLoginActivity>("/module_login/PwdLoginActivity")
        login.mBinding.forgetPwdTextView.performClick()
        val forget = LoginSteps.opened<ForgetPwdActivity>()
        LoginSteps.type(forget.mBinding.phoneEditText, phone)
        forget.mBinding.button.performClick()
        val verify = LoginSteps.opened<VerifyCodeActivity>()
        LoginSteps.codeSent(verify)
        // The code is read from StubServer.lastCode only after codeSent has waited for it.
        // Entering it is enough to move on, because the next screen is awaited without any button
        // press.
        verify.mBinding.verifyCodeEditText.setText(StubServer.lastCode(phone))
        val setPwd = LoginSteps.opened<SetPwdActivity>()
        // Both fields get the same value, so only the matching case is covered.
        LoginSteps.type(setPwd.mBinding.phoneEditText, "NewPass99")
        LoginSteps.type(setPwd.mBinding.passwordEditText, "NewPass99")
        setPwd.mBinding.submitButton.performClick()
        val done = LoginSteps.opened<SetPwdSuccessActivity>()
        assertEquals("找回密码成功", LoginSteps.toast())

        done.mBinding.actionButton.performClick()
        // The success screen's button must finish SetPwdActivity but leave the original login
        // screen alive, which is then reused for the log-in.
        assertTrue(setPwd.isFinishing)
        assertFalse(login.isFinishing)
        LoginSteps.type(login.mBinding.phoneEditText, phone)
        LoginSteps.type(login.mBinding.passwordEditText, "NewPass99")
        // The agreement is ticked before the log-in button, as in LoginSteps.logIn.
        login.mBinding.agreeMsgRadioButton.performClick()
        login.mBinding.loginButton.performClick()

        // Success is judged by the stored user's mobile matching the recovered number.
        LoginSteps.waitFor { DUserManagerUtils.userInfo?.mobile == phone }
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndNoSuccess() {
        LoginSteps.server()
        val setPwd = LoginSteps.open<SetPwdActivity>("/module_login/SetPwdActivity") {
            // These extras reproduce a code screen hand-off, but with a verifyCode the server
            // rejects.
            withInt("pageName", 3).withString("loginUser", "13800000002").withString("verifyCode", "000000")
        }
        LoginSteps.type(setPwd.mBinding.phoneEditText, "NewPass99")
        LoginSteps.type(setPwd.mBinding.passwordEditText, "NewPass99")
        setPwd.mBinding.submitButton.performClick()
        LoginSteps.waitFor { LoginSteps.toast() == "验证码错误或已失效" }
        // After the refusal, no further screen may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
