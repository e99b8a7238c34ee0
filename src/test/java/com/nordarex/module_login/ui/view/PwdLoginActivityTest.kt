/*
 * Drives the password log-in screen under Robolectric, with each test first calling
 * LoginSteps.server(). One test enters the known phone and password, ticks the agreement and
 * submits. It then checks that DUserManagerUtils holds the user, that MMKV stores the same token,
 * and that the main screen is still open, and it waits for two device bindings to reach
 * StubServer. The other test submits a number the server does not know and expects the server's
 * message as a toast, with the screen left open.
 */
package com.nordarex.module_login.ui.view

import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.LoginSteps
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PwdLoginActivityTest {

    @Test
    fun logInStoresTheUserAndGoesBackToMain() {
        LoginSteps.server()
        // The push registration id, as the start reads it.
        CommonConstants.registrationID = "1a0018970a"
        // The main screen is built first so the test can later check that it is not finishing once
        // the log-in screen closes.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = LoginSteps.open<PwdLoginActivity>("/module_login/PwdLoginActivity")
        LoginSteps.type(screen.mBinding.phoneEditText, LoginSteps.PHONE)
        LoginSteps.type(screen.mBinding.passwordEditText, LoginSteps.PASSWORD)
        // The button stays disabled with both fields filled until the agreement is ticked.
        assertFalse(screen.mBinding.loginButton.isEnabled)
        screen.mBinding.agreeMsgRadioButton.performClick()
        assertTrue(screen.mBinding.loginButton.isEnabled)

        screen.mBinding.loginButton.performClick()

        // The request does not complete within the click, so the test polls until the screen
        // finishes instead of asserting straight after it.
        LoginSteps.waitFor { screen.isFinishing }
        assertEquals(LoginSteps.PHONE, DUserManagerUtils.userInfo?.mobile)
        // The token saved under user_data must match the one held in memory.
        assertEquals(DUserManagerUtils.userToken, MMKVUtils.getParcelable<User>("user_data")?.token)
        assertFalse(main.isFinishing)
        // The device is bound for push on both channels.
        LoginSteps.waitFor { StubServer.devices().size == 2 }
        // The pairs are compared as a set, so the order of the two requests does not matter: the
        // suffixed id goes with one channel and the bare id with the other.
        assertEquals(setOf("1a0018970a_dlp" to "PUSH_DLP_DW", "1a0018970a" to "J_DW"),
            StubServer.devices().map { it["msgDeviceId"].asString to it["channel"].asString }.toSet())
    }

    @Test
    fun anUnknownNumberShowsTheServersMessage() {
        LoginSteps.server()
        val screen = LoginSteps.open<PwdLoginActivity>("/module_login/PwdLoginActivity")
        LoginSteps.type(screen.mBinding.phoneEditText, "13900000009")
        LoginSteps.type(screen.mBinding.passwordEditText, LoginSteps.PASSWORD)
        screen.mBinding.agreeMsgRadioButton.performClick()

        screen.mBinding.loginButton.performClick()

        // The test waits for any toast and then checks its text, so a wrong message shows as a
        // failed assertion rather than a timeout.
        LoginSteps.waitFor { LoginSteps.toast() != null }
        assertEquals("该手机号未注册", LoginSteps.toast())
        assertFalse(screen.isFinishing)
    }
}
