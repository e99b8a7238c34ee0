/*
 * Opens the scan result screen once with a known label and once with an unknown one, and checks
 * the pass or fail message each one gets.
 */
package com.nordarex.module_serve.ui.activity

import android.content.Intent
import com.nordarex.module_serve.ServeTests
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScanQRCodeResultActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    /** Opened as the scan screen opens it, with the scanned label. */
    private fun check(label: String) = Robolectric.buildActivity(
        ScanQRCodeResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanQRCodeResultActivity::class.java).putExtra("label", label)
    ).setup().get()

    @Test
    fun aKnownLabelPassesAndAnUnknownOneFails() {
        // Each check call builds its own activity, so the two labels are checked on separate
        // screens within one test.
        ServeTests.waitForText(check("DW_LB-0001-2026"), "验证通过，该车辆为正规售后车辆")
        ServeTests.waitForText(check("DW_UNKNOWN"), "验证失败，未查询到该标签")
    }
}
