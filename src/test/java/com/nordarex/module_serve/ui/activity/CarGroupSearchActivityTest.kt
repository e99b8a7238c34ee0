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
class CarGroupSearchActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    @Test
    fun aPlateFoundFromTheVideoListOpensItsCameras() {
        // Opened as the video list's search opens it
        val search = Robolectric.buildActivity(
            CarGroupSearchActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CarGroupSearchActivity::class.java)
                .putExtra("openFromWhere", "openFromCarVideoMonitorList")
        ).setup().get()
        // A partial plate is enough: A678 matches 京A67890, listed with its VIN.
        ServeTests.type(search, "A678")
        ServeTests.waitForText(search, "京A67890   （LNXHT1A28N0000002）")
        ServeTests.tap(search, "京A67890   （LNXHT1A28N0000002）")
        // Because openFromWhere carries the video monitor list's value, tapping the match opens
        // VideoMonitoringActivity; next fails if another screen starts.
        ServeTests.next(search, VideoMonitoringActivity::class.java)
    }
}
