/*
 * Tests CommonWebViewActivity, opened through its ARouter route with a url extra built from the h5
 * base URL. pageCalls plays the page's side of the JavaScript bridge: it calls the web view's
 * "bridgeApp" handler with a JSON request whose "f" names the function and whose "p" carries its
 * parameter, then idles the main looper so the answer can arrive. The tests check the loaded URL,
 * the title copied into the toolbar, and the appInfo answer with and without the token. They also
 * cover the phone, date, jump and back functions, and back navigation through the page's history.
 */
package com.nordarex.lib_common.ui.web

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.nordarex.dw.ScreenText
import com.nordarex.lib_common.R
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.module_login.LoginSteps
import com.nordarex.module_login.ui.view.VerifyCodeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    @Before
    fun start() = LoginSteps.server()

    /**
     * LoginSteps.open drains earlier started activities, applies these extras to the Postcard and
     * builds the activity it started. The screen returned is therefore this route's screen.
     */
    private fun open(path: String): CommonWebViewActivity = LoginSteps.open("/lib_webview/CommonWebViewActivity") {
        withString("url", HTTPUrlMannage.getUrl("h5") + path)
    }

    /** The page calls the app's "bridgeApp" handler and gets its answer. */
    private fun CommonWebViewActivity.pageCalls(data: String): String? {
        var answer: String? = null
        // answer stays null unless the handler replies by the time the looper is idle. Callers
        // that use !! then fail at once instead of reading a missing answer.
        webView.callFromPage("bridgeApp", data) { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun opensThePageTakesItsTitleAndAnswersItsBridgeCalls() {
        val screen = open("/about")
        assertEquals(HTTPUrlMannage.getUrl("h5") + "/about", shadowOf(screen.webView).lastLoadedUrl)

        // Calls the chrome client directly, as the page reporting its title would.
        shadowOf(screen.webView).webChromeClient.onReceivedTitle(screen.webView, "关于我们")
        assertEquals("关于我们", screen.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())

        val info = JSONObject(screen.pageCalls("""{"f":"appInfo"}""")!!)
        assertEquals("1.0.1", info.getString("version"))
        // No user is logged in during this test, so appInfo carries an empty token string.
        assertEquals("", info.getString("token"))

        val app = RuntimeEnvironment.getApplication()
        // CALL_PHONE is granted before the phone call. The call must then start an ACTION_DIAL
        // intent whose data is the tel: URI of the number passed in "p".
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        screen.pageCalls("""{"f":"phone","p":"4008001234"}""")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4008001234", dial.data.toString())

        screen.pageCalls("""{"f":"pickDate"}""")
        // The date picker is detected only through any open dialog whose texts include that button
        // label.
        assertTrue(ScreenText.dialogs(screen).flatten().contains("取消"))

        // The account-closing page's link opens the code check of the closing.
        screen.pageCalls("""{"f":"jump","p":"nordarex://openCancellationApply"}""")
        // getIntExtra defaults to 0, so if the Scene extra is missing the assertion against 5
        // fails.
        assertEquals(5, LoginSteps.opened<VerifyCodeActivity>().intent.getIntExtra("Scene", 0))

        screen.pageCalls("""{"f":"back"}""")
        // With no page history, the back function closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theUsersTokenGoesOnlyToTheAppsOwnPages() {
        LoginSteps.logIn()
        val screen = open("/vehicle-report?vin=LNXHT1A28N0000001")
        val token = DUserManagerUtils.user!!.token
        // After logIn, appInfo on a page under the h5 base carries the stored user's token.
        assertEquals(token, JSONObject(screen.pageCalls("""{"f":"appInfo"}""")!!).getString("token"))

        // A link on the page leads to another site.
        screen.webView.loadUrl("https://example.com/news")
        val info = JSONObject(screen.pageCalls("""{"f":"appInfo"}""")!!)
        assertEquals("", info.getString("token"))
        assertEquals("", info.getString("userId"))
        assertEquals("1.0.1", info.getString("version"))
    }

    @Test
    fun backGoesBackInThePageBeforeItClosesTheScreen() {
        val screen = open("/about")
        // The page opens a link: the web view's history holds both pages.
        for (path in listOf("/about", "/agreement")) shadowOf(screen.webView).pushEntryToHistory(HTTPUrlMannage.getUrl("h5") + path)
        val back = screen.findViewById<View>(R.id.toolbar_back)!!

        back.performClick()
        assertFalse(screen.isFinishing)
        assertEquals(1, shadowOf(screen.webView).goBackInvocations)

        back.performClick()
        assertTrue(screen.isFinishing)
    }
}
