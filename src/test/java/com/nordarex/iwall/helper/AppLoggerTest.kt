package com.nordarex.iwall.helper

import android.app.Application
import android.content.Context
import com.nordarex.iwall.serverAs
import com.nordarex.iwall.waitUntil
import com.nordarex.lib_https.net.RetrofitManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLoggerTest {

    /**
     * Only .zip archives in the log directory count; the !! make the test fail here if the logger
     * has no directory path or the listing fails.
     */
    private fun zips() = File(AppLogger.getLogDirectoryPath()!!).listFiles { _, name -> name.endsWith(".zip") }!!.toList()

    @Test
    fun logsAreZippedAndUploadedOnTheThirdTrigger() {
        serverAs("13800000001")
        val app = RuntimeEnvironment.getApplication()
        AppLogger.init(app)
        DKHelper.VIN = "LNXHT1A28N0000001"
        AppLogger.info("DoorControl", "车门控制失败")
        assertTrue(File(AppLogger.getLogDirectoryPath()!!).list()!!.any { it.startsWith("Log_") })
        val prefs = app.getSharedPreferences(AppLogger.UPLOAD_PREFS_NAME, Context.MODE_PRIVATE)

        // Without a session the upload fails: the zip stays and the count is not reset.
        RetrofitManager.clearToken()
        assertFalse(AppLogger.uploadLogs())
        assertFalse(AppLogger.uploadLogs())
        assertTrue(AppLogger.uploadLogs())
        // The upload outcome arrives on another thread, so the test polls the recorded log lines
        // under AppLogger.TAG until the failure line appears.
        waitUntil { ShadowLog.getLogsForTag(AppLogger.TAG).any { it.msg.startsWith("Upload failed") } }
        assertEquals(1, zips().size)
        assertEquals(3, prefs.getInt("trigger_count", 0))

        // Puts the seed user's session token back so the next trigger's upload can succeed.
        serverAs("13800000001")
        Thread.sleep(1100) // zips are named to the second
        assertTrue(AppLogger.uploadLogs())
        waitUntil { prefs.getInt("trigger_count", -1) == 0 }
        assertTrue(prefs.getLong(AppLogger.KEY_LAST_UPLOAD_TIME, 0) > 0)
        assertEquals(1, zips().size)
    }
}
