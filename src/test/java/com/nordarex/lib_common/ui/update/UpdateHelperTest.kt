/*
 * Drives the app-update flow under Robolectric against StubServer. A check starts either from
 * UpdateHelper.checkUpdate or from MainActivity's own check at start-up, and the tests then read
 * the resulting toast, the update dialog's views and the activities the app starts. Before each
 * test, LoginSteps.server() restarts the app's libraries and points the base URL at the server.
 * updateDialog() lowers the installed versionCode and wires the DownloadService binding before the
 * activity is built, so the order of its steps matters.
 */
package com.nordarex.lib_common.ui.update

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.king.app.updater.service.DownloadService
import com.nordarex.lib_common.R
import com.nordarex.module_login.LoginSteps
import com.nordarex.module_login.LoginSteps.toast
import com.nordarex.module_login.LoginSteps.waitFor
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UpdateHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = LoginSteps.server()

    @Test
    fun theNewestVersionShowsNoDialog() {
        UpdateHelper.checkUpdate(true)
        // The check answers from a background request, so waitFor idles the main looper until the
        // toast shows. Asserting straight away would find no toast.
        waitFor { toast() != null }
        assertEquals("您已升级到最新版本", toast())
        // When the installed version is current, the test requires that no dialog of any kind was
        // shown.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** A newer version on the server: the main screen checks by itself at the start. */
    private fun updateDialog(): Dialog {
        // With versionCode 0, the version the server reports is newer than the installed one. This
        // must be set before MainActivity is built, because its start-up check runs during
        // setup().
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        // The system's part: binding the updater starts its download service.
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        // Robolectric does not start a service on bindService by itself. Registering this
        // service's binder for the DownloadService component lets the updater's bind succeed once
        // the install button is clicked.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DownloadService::class.java), service.onBind(Intent()))
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { ShadowDialog.getLatestDialog() != null }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun aNewerVersionShowsTheDialogAndTheUpdaterDownloadsIt() {
        val dialog = updateDialog()
        assertEquals("1.0.0", dialog.findViewById<TextView>(R.id.tag_version_name)!!.text.toString())
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.tvContent)!!.text.toString())

        val install = dialog.findViewById<TextView>(R.id.btn_install)!!
        install.performClick()
        // The download finishes off the main thread; the button switching to the install label
        // marks its end.
        waitFor { install.text == "立即安装" }
        assertEquals("下载完成", toast())
        // The downloaded package goes to the system's installer.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.type }.toList()
        assertTrue(started.contains("application/vnd.android.package-archive"))
    }

    @Test
    fun aFailedDownloadOffersARetry() {
        val install = updateDialog().findViewById<TextView>(R.id.btn_install)!!
        // Stopping the server before the click makes the download fail, which must turn the button
        // into the retry label and show the failure toast.
        StubServer.stop()
        install.performClick()
        waitFor { install.text == "重试" }
        assertEquals("下载失败", toast())
    }
}
