package com.nordarex.lib_common.ui.update

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.king.app.updater.service.DownloadService
import com.nordarex.lib_common.R
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Utils.init(app)
        HTTPUrlMannage.urlDomain = StubServer.start()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun toast() = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text?.toString()

    @Test
    fun theNewestVersionShowsNoDialog() {
        UpdateHelper.checkUpdate(true)
        waitFor { toast() != null }
        assertEquals("您已升级到最新版本", toast())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aNewerVersionShowsTheDialogAndAFailedDownloadOffersARetry() {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        // The system's part: binding the updater starts its download service.
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, DownloadService::class.java), service.onBind(Intent()))

        UpdateHelper.checkUpdate(false)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("1.0.0", dialog.findViewById<TextView>(R.id.tag_version_name)!!.text.toString())
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.tvContent)!!.text.toString())

        val install = dialog.findViewById<TextView>(R.id.btn_install)!!
        install.performClick()
        waitFor { install.text == "重试" }
        assertEquals("重试", install.text.toString())
        assertEquals("下载失败", toast())
    }
}
