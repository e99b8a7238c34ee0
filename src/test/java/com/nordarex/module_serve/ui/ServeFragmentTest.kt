package com.nordarex.module_serve.ui

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_login.ui.view.VerifyCodeActivity
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServeFragmentTest {

    @Test
    fun theServicePageLoadsOnLogInAndTalksToTheAppThroughTheBridge() {
        ServeTests.startLoggedIn(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        // Nobody logged in: no page
        assertNull(ServeTests.find(main.window.decorView, BridgeWebView::class.java))

        ServeTests.logIn(ServeTests.PHONE)
        val web = ServeTests.find(main.window.decorView, BridgeWebView::class.java)!!
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/order/after-sale"))
        var answer: String? = null
        web.callFromPage("bridgeApp", """{"f":"appInfo"}""") { answer = it }
        ServeTests.waitFor("appInfo") { answer != null }
        val info = JSONObject(answer!!)
        assertEquals(DUserManagerUtils.user!!.token, info.getString("token"))
        assertEquals("10001", info.getString("userId"))

        // The page's account-closing link opens the code check of the closing
        web.callFromPage("bridgeApp", """{"f":"jump","p":"nordarex://openCancellationApply"}""") {}
        assertEquals(5, ServeTests.next(main, VerifyCodeActivity::class.java).intent.getIntExtra("Scene", 0))
    }
}
