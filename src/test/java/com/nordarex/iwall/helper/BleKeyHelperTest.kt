/*
 * Reports a calibration of -72 and reads it back two ways. getDefaultRssi returns it locally right
 * after the report. The package-level suspend calibrationGet is polled until the server hands out
 * "-72" as the mark, and then, with the local MMKV entry under the VIN plus "_RSSI" removed,
 * BleKeyHelper.calibrationGet for the same model numbers stores the server's value there again.
 */
package com.nordarex.iwall.helper

import android.app.Application
import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.iwall.serverAs
import com.nordarex.lib_base.utils.MMKVUtils
import com.nordarex.iwall.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BleKeyHelperTest {

    @Test
    fun calibrationIsReportedAndReadBackAsTheRssiThreshold() {
        serverAs("13800000001")
        MMKVUtils.initMMKV(RuntimeEnvironment.getApplication())
        BleKeyConstans.vin_Code = "LNXHT1A28N0000001"
        BleKeyHelper.modelSn = "E1801"
        BleKeyHelper.topModelSn = "E18"
        val key = "LNXHT1A28N0000001_RSSI"
        BleKeyHelper.calibrationReport(-72)
        assertEquals(-72, BleKeyHelper.getDefaultRssi())
        // The report is in once the server hands it out.
        waitUntil { runBlocking { calibrationGet("E1801", "E18") }.data?.bleMarkData == "-72" }

        // Another phone of the same model reads the calibration from the server.
        MMKVUtils.removeKey(key)
        // This call fills the MMKV entry asynchronously, so the test polls it; 0 is the default
        // read while the key is absent.
        BleKeyHelper.calibrationGet("E1801", "E18")
        waitUntil { MMKVUtils.getInt(key, 0) == -72 }
    }
}
