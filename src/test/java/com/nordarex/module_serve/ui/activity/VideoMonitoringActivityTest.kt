package com.nordarex.module_serve.ui.activity

import android.content.Intent
import android.os.Looper
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    /** The panels the screen shows over its two videos. */
    private fun panels(video: VideoMonitoringActivity) =
        ServeTests.texts(video).filter { it in listOf("视频加载中", "设备异常", "重试") }

    @Test
    fun theFleetsLiveViewLoadsBothCamerasAndOffersARetryWhenAStreamFails() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ServeTests.tap(main, "车队")
        ServeTests.waitForText(main, "实时监控") // once the fleet's monitoring service is known
        ServeTests.tap(main, "实时监控")
        val list = ServeTests.next(main, CarVideoMonitorListActivity::class.java)
        ServeTests.waitForText(list, "A12345") // the row shows 京 and A12345 apart
        ServeTests.tap(list, "A12345")
        val video = ServeTests.next(list, VideoMonitoringActivity::class.java)
        ServeTests.waitForText(video, "京A12345")
        // Not on Wi-Fi: the screen asks before using mobile data, and shows no panel yet
        ServeTests.waitForText(video, "继续播放") // asked once the streams are in
        assertEquals(listOf<String>(), panels(video))
        ServeTests.tap(video, "继续播放")
        ServeTests.waitFor("both cameras loading") { panels(video) == listOf("视频加载中", "视频加载中") }
        assertTrue(video.mCarFrontPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/LNXHT1A28N0000001/1"))
        assertTrue(video.mDriverPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/LNXHT1A28N0000001/2"))

        // The server has no such stream (404): a minute on, both end in the failure panel
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        ServeTests.waitFor("both cameras failed") { panels(video) == listOf("重试", "重试") }
        // Retrying the front camera loads its stream again with a new player
        val failed = video.mCarFrontPlayer
        ServeTests.tap(video, "重试")
        assertEquals(listOf("视频加载中", "重试"), panels(video))
        assertNotSame(failed, video.mCarFrontPlayer)
        assertTrue(video.mCarFrontPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/video/LNXHT1A28N0000001/1"))
    }

    @Test
    fun anUnknownVehicleShowsWhyNot() {
        val video = open("LNXHT1A28N0000009", "京A00000")
        ServeTests.waitForText(video, "车辆不存在")
    }
}
