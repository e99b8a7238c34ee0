package com.nordarex.module_serve.ui.activity

import android.content.Intent
import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoMonitoringActivityTest {

    @Before
    fun setUp() = ServeTests.startLoggedIn()

    /** Opened as the video list's rows open it: the vehicle's vin and plate. */
    private fun open(vin: String, plate: String) = Robolectric.buildActivity(
        VideoMonitoringActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), VideoMonitoringActivity::class.java)
            .putExtra("vin", vin).putExtra("licensePlate", plate)
    ).setup().get()

    @Test
    fun aVehicleOfTheListPlaysBothCamerasOnceMobileDataIsAccepted() {
        val list = Robolectric.buildActivity(CarVideoMonitorListActivity::class.java).setup().get()
        ServeTests.waitForText(list, "LNXHT1A28N0000001")
        ServeTests.tap(list, "LNXHT1A28N0000001")
        val video = ServeTests.next(list, VideoMonitoringActivity::class.java)
        ServeTests.waitForText(video, "京A12345")
        // Not on Wi-Fi: the screen asks before using mobile data
        ServeTests.waitForText(video, "继续播放") // asked once the streams are in
        ServeTests.tap(video, "继续播放")
        ServeTests.waitFor("the streams") { video.mCarFrontPlayer?.currentMediaItem != null }
        assertTrue(video.mCarFrontPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/LNXHT1A28N0000001/1"))
        assertTrue(video.mDriverPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/LNXHT1A28N0000001/2"))
    }

    @Test
    fun anUnknownVehicleShowsWhyNot() {
        val video = open("LNXHT1A28N0000009", "京A00000")
        ServeTests.waitForText(video, "车辆不存在")
    }
}
