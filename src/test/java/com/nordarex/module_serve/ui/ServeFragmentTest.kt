/*
 * Exercises the service tab's BridgeWebView inside MainActivity. The tests cover whether a page
 * exists before and after login and what the bridgeApp handler answers to the appInfo, jump,
 * pickDate and openImgSelector calls made through callFromPage. They also check that logging out
 * and back in leaves a single page. Each test sets its own login state with
 * ServeTests.startLoggedIn and opens the tab by tapping its label. It then finds the web view in
 * the decor view and waits for the asynchronous callback before asserting on the JSON it returns.
 */
package com.nordarex.module_serve.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.nordarex.dw.PhoneStorage
import com.nordarex.dw.ScreenText
import com.nordarex.dw.StartApp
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.net.URL
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ServeFragmentTest {

    @Test
    fun theServicePageLoadsOnLogInAndTalksToTheAppThroughTheBridge() {
        // Starts with no user, which the null check on the web view below relies on.
        ServeTests.startLoggedIn(null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        // Nobody logged in: no page
        assertNull(ServeTests.find(main.window.decorView, BridgeWebView::class.java))

        // Logging in while the tab is already open is what makes the page appear, loaded at the
        // after-sale path.
        ServeTests.logIn(ServeTests.PHONE)
        val web = ServeTests.find(main.window.decorView, BridgeWebView::class.java)!!
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/order/after-sale"))
        var answer: String? = null
        // The answer arrives through the callback, so the test polls for it; token and userId must
        // match the logged-in user.
        web.callFromPage("bridgeApp", """{"f":"appInfo"}""") { answer = it }
        ServeTests.waitFor("appInfo") { answer != null }
        val info = JSONObject(answer!!)
        assertEquals(DUserManagerUtils.user!!.token, info.getString("token"))
        assertEquals("10001", info.getString("userId"))

        // The page's account-closing link opens the code check of the closing
        web.callFromPage("bridgeApp", """{"f":"jump","p":"nordarex://openCancellationApply"}""") {}
        // Scene defaults to 0 when the extra is missing, so the assertion fails if the jump passes
        // no scene.
        assertEquals(5, ServeTests.next(main, VerifyCodeActivity::class.java).intent.getIntExtra("Scene", 0))
    }

    @Test
    fun aPageOfAnotherSiteGetsNoTokenFromTheBridge() {
        ServeTests.startLoggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        val web = ServeTests.find(main.window.decorView, BridgeWebView::class.java)!!
        // A link on the service page leads to another site.
        web.loadUrl("https://example.com/news")
        var answer: String? = null
        web.callFromPage("bridgeApp", """{"f":"appInfo"}""") { answer = it }
        ServeTests.waitFor("appInfo") { answer != null }
        val info = JSONObject(answer!!)
        assertEquals("", info.getString("token"))
        assertEquals("", info.getString("userId"))
    }

    @Test
    fun loggingInAgainAfterALogOutShowsThePageOnce() {
        ServeTests.startLoggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        var out: Boolean? = null
        // logout reports through its callback; the test waits for it so that the new login does
        // not overlap the logout.
        DUserManagerUtils.logout(true) { out = it }
        ServeTests.waitFor("the log-out") { out != null }
        ServeTests.logIn(ServeTests.PHONE)
        // single() also fails if the fragment manager holds more than one ServeFragment.
        val serve = main.supportFragmentManager.fragments.filterIsInstance<ServeFragment>().single()
        // Exactly one child in the web container after the second login means the page was not
        // added twice.
        assertEquals(1, serve.mWeb!!.childCount)
    }

    @Test
    fun pickDateHandsThePageTheDaysTurnedOnTheWheel() {
        ServeTests.startLoggedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        val web = ServeTests.find(main.window.decorView, BridgeWebView::class.java)!!
        var answer: String? = null
        web.callFromPage("bridgeApp", """{"f":"pickDate"}""") { answer = it }
        ServeTests.waitForText(main, "自定义")
        val today = Calendar.getInstance()
        // Start, then end: both first show today; the side's date opens the wheel on it; its year
        // is turned one back
        repeat(2) {
            // %tF renders the date as year-month-day, the label both sides show before any change.
            ServeTests.tap(main, "%tF".format(today))
            ServeTests.texts(main)
            ScreenText.control(main, "${today.get(Calendar.YEAR)}")!!.touch(100f)
        }
        ServeTests.tap(main, "确定")

        // Expected start: one year before today at 00:00:00.000 local time, since the four fields
        // are zeroed.
        val day = today.apply { add(Calendar.YEAR, -1) }
        for (field in listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND)) day.set(field, 0)
        val start = day.timeInMillis
        // A missing answer parses as an empty object, so optLong gives 0 and the assertion fails
        // instead of throwing.
        val range = JSONObject(answer ?: "{}")
        assertEquals(start, range.optLong("start"))
        // The end is 23 × 60 + 59 = 1439 minutes, or 86,340,000 ms, after the start: 23:59 on that
        // same day.
        assertEquals(start + (23 * 60 + 59) * 60_000L, range.optLong("end"))
    }

    @Test
    @Config(shadows = [PhoneStorage::class])
    fun aPhotoTakenInThePagesGalleryIsCompressedUploadedAndItsAddressHandedToThePage() {
        ServeTests.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        StartApp.cameraApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "服务")
        var answer: String? = null
        ServeTests.find(main.window.decorView, BridgeWebView::class.java)!!.callFromPage("bridgeApp", """{"f":"openImgSelector"}""") { answer = it }

        // The gallery has the page's room (its grid holds its camera tile); the camera app takes an 800×600 photo into the place asked
        ServeTests.waitForText(main, "Shot")
        fun shows(v: View, text: String): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shows(g.getChildAt(it), text) } }
        // The label's parent is the tile and the tile's parent is the grid; a grid at least as
        // tall as one tile shows that it was given room.
        val tile = shows(main.window.decorView, "Shot")!!.parent as View
        assertTrue("a grid ${(tile.parent as View).height} px high", (tile.parent as View).height >= tile.height)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the gallery's double-tap guard
        ServeTests.tap(main, "Shot")
        var camera: Intent? = null
        // The gallery starts the camera for a result; the test polls until that request is
        // recorded.
        ServeTests.waitFor("the camera") { camera = shadowOf(main).nextStartedActivityForResult?.intent; camera != null }
        val photo = StartApp.photo()
        // Writes the photo bytes to the EXTRA_OUTPUT Uri of the camera intent, doing what a camera
        // app would.
        app.contentResolver.openOutputStream(camera!!.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!.use { it.write(photo) }
        // Hands RESULT_OK back for the very intent the gallery sent, with no data, so the photo is
        // found at that Uri.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null)
        ServeTests.waitForText(main, "Completed")
        ServeTests.tap(main, "Completed")

        // The page gets the address of the upload, which the server holds: the compressed picture
        ServeTests.waitFor("the page's answer") { answer != null }
        // Downloads the uploaded bytes; their count must equal the answer's size and lie between
        // zero and the original photo's size.
        val held = URL(JSONObject(answer!!).getString("url")).readBytes()
        assertEquals(JSONObject(answer!!).getInt("size"), held.size)
        assertTrue("${held.size} of ${photo.size} bytes", held.isNotEmpty() && held.size < photo.size)
    }
}
