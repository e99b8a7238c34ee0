/*
 * Covers the set-password screen opened from the account screen and after a code check, plus its
 * live field rules. Screens are opened through LoginSteps.open with a route and extras. The
 * password pair is typed into phoneEditText and passwordEditText, and the submit button's enabled
 * state is read after each edit. Submitting lands on SetPwdSuccessActivity, whose toast, extras
 * and text show which path was taken.
 */
package com.nordarex.module_login.ui.view

import com.nordarex.module_login.LoginSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetPwdActivityTest {

    /**
     * Opens the screen with isFromAccountManager set, and with that flag the skip link is not
     * shown.
     */
    private fun fromAccountScreen() = LoginSteps.open<SetPwdActivity>("/module_login/SetPwdActivity") {
        withBoolean("isFromAccountManager", true)
    }

    @Test
    fun setThePasswordFromTheAccountScreen() {
        LoginSteps.logIn()
        val screen = fromAccountScreen()
        assertFalse(screen.mBinding.stepOverTextView.isShown)
        // phoneEditText takes the first password here, and both fields must hold the same value of
        // at least 8 characters mixing letters and digits.
        LoginSteps.type(screen.mBinding.phoneEditText, "Abcd1234")
        LoginSteps.type(screen.mBinding.passwordEditText, "Abcd1234")
        assertTrue(screen.mBinding.submitButton.isEnabled)

        screen.mBinding.submitButton.performClick()

        val done = LoginSteps.opened<SetPwdSuccessActivity>()
        assertEquals("设置密码成功", LoginSteps.toast())
        // The success screen gets pageName 4 on this path, and a missing extra reads as 0 and
        // fails.
        assertEquals(4, done.intent.getIntExtra("pageName", 0))
    }

    @Test
    fun changeThePasswordWithACodeFromTheAccountScreen() {
        LoginSteps.logIn()
        // The account screen's row when a password is set (AccountManngerActivityTest).
        val verify = LoginSteps.open<VerifyCodeActivity>("/module_login/VerifyCodeActivity") { withInt("Scene", 4) }
        LoginSteps.codeSent(verify)
        // Putting the server's last code for the phone into the field is enough to move on, with
        // no button pressed.
        verify.mBinding.verifyCodeEditText.setText(StubServer.lastCode(LoginSteps.PHONE))
        val screen = LoginSteps.opened<SetPwdActivity>()
        // Scene 4 gives the same screen the reset title instead of the set one.
        assertEquals("重置密码", screen.mBinding.setPwdTitleTextView.text.toString())
        LoginSteps.type(screen.mBinding.phoneEditText, "Abcd5678")
        LoginSteps.type(screen.mBinding.passwordEditText, "Abcd5678")

        screen.mBinding.submitButton.performClick()

        val done = LoginSteps.opened<SetPwdSuccessActivity>()
        assertEquals("重置密码成功", LoginSteps.toast())
        assertEquals("修改密码成功", done.mBinding.textView3.text.toString())
    }

    @Test
    fun theRulesShowUnderTheFieldsAndHoldTheButton() {
        LoginSteps.server()
        val screen = fromAccountScreen()
        val first = screen.mBinding.phoneEditText
        // tvDesc under the first field shows the message for the rule it currently breaks.
        val desc = first.binding.tvDesc

        // The messages follow one order: length first (3 characters), then the mix of letters and
        // digits (8 letters only), then equality with the second field.
        LoginSteps.type(first, "abc")
        assertEquals("至少输入8个字符", desc.text.toString())
        LoginSteps.type(first, "abcdefgh")
        assertEquals("必须数字和字母", desc.text.toString())
        LoginSteps.type(screen.mBinding.passwordEditText, "abcd1235")
        LoginSteps.type(first, "abcd1234")
        // abcd1234 passes both of its own rules but differs from abcd1235, so the mismatch message
        // shows and submit stays off.
        assertEquals("两次密码不一致", desc.text.toString())
        assertFalse(screen.mBinding.submitButton.isEnabled)
    }

    @Test
    fun breakingEitherOfTwoMatchingFieldsHoldsTheButtonAgain() {
        LoginSteps.server()
        val screen = fromAccountScreen()
        val button = screen.mBinding.submitButton
        LoginSteps.type(screen.mBinding.phoneEditText, "Abcd1234")
        LoginSteps.type(screen.mBinding.passwordEditText, "Abcd1234")
        assertTrue(button.isEnabled)

        // Dropping to 7 characters disables the button and restoring it enables it again, so the
        // state is worked out anew on each edit of either field.
        LoginSteps.type(screen.mBinding.phoneEditText, "Abcd123")
        assertFalse(button.isEnabled)
        LoginSteps.type(screen.mBinding.phoneEditText, "Abcd1234")
        assertTrue(button.isEnabled)
        // A letters-only value in the second field breaks the pair again.
        LoginSteps.type(screen.mBinding.passwordEditText, "Abcdefgh")
        assertFalse(button.isEnabled)
    }
}
