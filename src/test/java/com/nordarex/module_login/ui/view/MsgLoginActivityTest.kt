/*
 * Tests the SMS log-in against StubServer. codeScreen enters a number on MsgLoginActivity, ticks
 * the agreement, sends, and returns VerifyCodeActivity once its count-down shows. Entering the
 * code the server last issued logs a known number in, while a new number is logged in and sent on
 * to SetPwdActivity. A different code gets the server's refusal, and an empty or short number is
 * stopped on the first screen before any request.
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
class MsgLoginActivityTest {

    /** The code screen as the SMS log-in opens it, once its code is sent (the count-down runs). */
    private fun codeScreen(phone: String): VerifyCodeActivity {
        val screen = LoginSteps.open<MsgLoginActivity>("/module_login/MsgLoginActivity")
        LoginSteps.type(screen.mBinding.phoneEditText, phone)
        // The agreement is ticked before the send button is clicked.
        screen.mBinding.agreeRadioButton.performClick()
        screen.mBinding.button.performClick()
        val verify = LoginSteps.opened<VerifyCodeActivity>()
        LoginSteps.codeSent(verify)
        assertTrue(verify.mBinding.countdownTextView.isShown)
        return verify
    }

    @Test
    fun logInWithTheTextedCode() {
        LoginSteps.server()
        val verify = codeScreen(LoginSteps.PHONE)

        // Setting the code alone submits it; no button is clicked.
        verify.mBinding.verifyCodeEditText.setText(StubServer.lastCode(LoginSteps.PHONE))

        // The screen finishes only after the log-in request returns, hence the polling.
        LoginSteps.waitFor { verify.isFinishing }
        assertEquals("登录成功", LoginSteps.toast())
        assertEquals(LoginSteps.PHONE, DUserManagerUtils.userInfo?.mobile)
    }

    @Test
    fun aNewNumberIsSignedUpAndAskedForAPassword() {
        LoginSteps.server()
        val verify = codeScreen("13900000009")

        verify.mBinding.verifyCodeEditText.setText(StubServer.lastCode("13900000009"))

        val setPwd = LoginSteps.opened<SetPwdActivity>()
        assertTrue(setPwd.mBinding.stepOverTextView.isShown)
        // A new number is already logged in when SetPwdActivity opens, and the code screen stays
        // open behind it.
        assertEquals("13900000009", DUserManagerUtils.userInfo?.mobile)
        assertFalse(verify.isFinishing)
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        LoginSteps.server()
        val verify = codeScreen("13800000002")
        // Whichever of the two codes differs from the issued one is used, so the wrong code can
        // never match by chance.
        val wrong = if (StubServer.lastCode("13800000002") == "000000") "111111" else "000000"

        verify.mBinding.verifyCodeEditText.setText(wrong)

        LoginSteps.waitFor { LoginSteps.toast() != null }
        assertEquals("验证码错误或已失效", LoginSteps.toast())
        assertFalse(verify.isFinishing)
    }

    @Test
    fun anEmptyOrMalformedNumberIsRefusedBeforeAnyRequest() {
        LoginSteps.server()
        val screen = LoginSteps.open<MsgLoginActivity>("/module_login/MsgLoginActivity")
        screen.mBinding.agreeRadioButton.performClick()

        screen.mBinding.button.performClick()
        // With an empty field, the toast is asserted without waiting, so it appears during the
        // click itself.
        assertEquals("手机号码不能为空", LoginSteps.toast())
        LoginSteps.type(screen.mBinding.phoneEditText, "1380000")
        // Seven digits leave the send button disabled.
        assertFalse(screen.mBinding.button.isEnabled)
        // None of these refusals may start another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
