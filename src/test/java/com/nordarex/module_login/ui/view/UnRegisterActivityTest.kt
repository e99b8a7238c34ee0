/*
 * Walks the account-removal flow for a logged-in user. The user verifies with an SMS code in scene
 * 5 and confirms on the success screen, and then the user's cancellationApplying flag turns true.
 * The result screen then withdraws the request, and the flag returns to false.
 */
package com.nordarex.module_login.ui.view

import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.LoginSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnRegisterActivityTest {

    @Test
    fun unregisterWithACodeThenRollItBack() {
        LoginSteps.logIn()
        val verify = LoginSteps.open<VerifyCodeActivity>("/module_login/VerifyCodeActivity") { withInt("Scene", 5) }
        LoginSteps.codeSent(verify)
        // The prompt names the logged-in number, which is where the code was sent.
        assertEquals("验证码已经发送至手机号 ${LoginSteps.PHONE}", verify.mBinding.sentPhoneTextView.text.toString())

        verify.mBinding.verifyCodeEditText.setText(StubServer.lastCode(LoginSteps.PHONE))
        val done = LoginSteps.opened<UnRegisterSuccessActivity>()
        done.mBinding.okButton.performClick()
        // The flag changes only after a request completes, so it is polled rather than read once.
        LoginSteps.waitFor { DUserManagerUtils.userInfo?.cancellationApplying == true }

        val result = LoginSteps.open<UnRegisterResultActivity>("/module_login/UnRegisterResultActivity")
        assertEquals("账号注销申请中", result.mBinding.descTextView.text.toString())
        result.mBinding.callbackButton.performClick()
        LoginSteps.waitFor { LoginSteps.toast() == "您的账户注销申请已撤回" }
        // assertEquals against false, unlike assertFalse on a nullable, also fails when the user
        // is null.
        assertEquals(false, DUserManagerUtils.userInfo?.cancellationApplying)
    }
}
