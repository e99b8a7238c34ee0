/*
 * Tests GlobalInterceptor through ARouter. An unknown route lands on ErrorActivity, whose only
 * text is "页面出错了". A postcard marked with extra 1 is interrupted while no one is logged in, with
 * the one-key log-in page opened instead (the toast names it), and goes on after log-in.
 */
package com.nordarex.lib_common.arouter

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.ui.ErrorActivity
import com.nordarex.module_login.LoginSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GlobalInterceptorTest {

    @Test
    fun aLostRouteShowsTheErrorScreen() {
        LoginSteps.server()
        val screen = LoginSteps.open<ErrorActivity>("/module_none/NoSuchPage")
        assertEquals(listOf("页面出错了"), ScreenText.of(screen))
    }

    @Test
    fun aRouteMarkedOneGoesOnOnlyForALoggedInUser() {
        LoginSteps.server()
        var passed = 0
        var stopped = 0
        val callback = object : InterceptorCallback {
            override fun onContinue(postcard: Postcard) { passed++ }
            override fun onInterrupt(exception: Throwable?) { stopped++ }
        }
        // The same postcard, marked 1, is used for both calls, so only the log-in state differs
        // between them.
        val postcard = ARouter.getInstance().build("/module_mine/Setting").apply { extra = 1 }

        GlobalInterceptor().process(postcard, callback)
        LoginSteps.waitFor { LoginSteps.toast() == "一键登录页面" }
        // Counted as a pair: none passed, one stopped.
        assertEquals(0 to 1, passed to stopped)

        LoginSteps.logIn()
        GlobalInterceptor().process(postcard, callback)
        // Checked without a wait: for a logged-in user onContinue runs before process returns.
        assertEquals(1 to 1, passed to stopped)
    }
}
