/*
 * Drives the journey screen's arrival check for the second driver. Arrival is first refused as too
 * far from the end. It is then marked at the recorded past entry into the end circle, and the
 * journey's state is read once the screen closes.
 */
package com.nordarex.module_serve.ui.activity

import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MapLocationCheckMarkTest {

    /** The seed's journey of the second driver entered the end circle before: it is closed at that time. */
    @Test
    fun aPastEntryIntoTheEndCircleIsMarkedAsTheArrival() {
        val tab = JourneyTab("13800000002")
        val end = tab.check("到达")
        // Taken before the mark so that the state check at the end reads the same journey.
        val id = Constans.journeyId
        ServeTests.waitForText(end, "检测到您距离终点较远，请将车辆行驶至站点")
        ServeTests.tap(end, "到达")
        assertEquals("请行驶到规定区域 再到达", ServeTests.lastToast())

        ServeTests.waitForText(end, "检测您在2026-12-15 09:10:00到达过终点范围，是否以此时间标记车辆到达，并结束行程")
        ServeTests.tap(end, "标记到达")
        ServeTests.waitFor("the marked arrival") { end.isFinishing }
        assertEquals(4, tab.state(id))
    }
}
