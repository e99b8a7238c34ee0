/*
 * Tests the login state that DUserManagerUtils exposes after LoginSteps logs in through the
 * password screen against StubServer. It covers the stored user and how a fresh DUserLoginImp
 * reads it, logout and its callback, a user-info pull with no token, and the fall-back from quick
 * login to the SMS screen.
 */
package com.nordarex.module_login.impl

import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.lib_common.bean.User
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.net.RetrofitManager
import com.nordarex.module_login.LoginSteps
import com.nordarex.module_login.ui.view.MsgLoginActivity
import com.nordarex.module_login.ui.view.PwdLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DUserLoginImpTest {

    @Test
    fun theUserIsSharedAndLogOutEndsTheSession() {
        LoginSteps.logIn()
        assertEquals("王建国", DUserManagerUtils.userInfo?.nickName)
        assertTrue(DUserManagerUtils.hasSetPassword())
        // A new DUserLoginImp initialized on the same Application must read back the same userId,
        // so the user is persisted and not only held by one instance.
        val restarted = DUserLoginImp().apply { init(RuntimeEnvironment.getApplication()) }
        assertEquals(DUserManagerUtils.userId, restarted.user?.userId)

        var status: Boolean? = null
        DUserManagerUtils.logout { status = it }
        // logout reports through its callback off the calling path, so the test polls until status
        // is set.
        LoginSteps.waitFor { status != null }

        assertTrue(status!!)
        assertFalse(DUserManagerUtils.isLogin())
        assertNull(DUserManagerUtils.userInfo)
        // Logout must also remove the "user_data" parcelable from MMKV.
        assertNull(MMKVUtils.getParcelable<User>("user_data"))
        DUserManagerUtils.logout { status = it }
        // A second logout while logged out must report false. It is asserted with no wait, so that
        // callback has to run before logout returns.
        assertFalse(status!!)
    }

    @Test
    fun aRefusedUserInfoPullIsReported() {
        LoginSteps.logIn()
        // With the token cleared, the server refuses the pull and the callback must get false.
        RetrofitManager.clearToken()
        var pulled: Boolean? = null

        DUserManagerUtils.updateUserInfo { pulled = it }

        LoginSteps.waitFor { pulled != null }
        assertFalse(pulled!!)
    }

    @Test
    fun withoutOneKeyLogInTheSmsLogInOpens() {
        LoginSteps.server()
        val screen = LoginSteps.open<PwdLoginActivity>("/module_login/PwdLoginActivity")

        DUserManagerUtils.jumpQuickLoginPage(screen)

        val sms = LoginSteps.opened<MsgLoginActivity>()
        // The default of true means a missing isFromJGLogin extra also fails this assertion.
        assertFalse(sms.intent.getBooleanExtra("isFromJGLogin", true))
    }
}
