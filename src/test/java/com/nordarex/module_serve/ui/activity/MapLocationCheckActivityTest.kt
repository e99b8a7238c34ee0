package com.nordarex.module_serve.ui.activity

import android.Manifest
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.constant.Constans
import com.nordarex.module_serve.vm.CreateJourneyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The fleet tab of a logged-in driver, the device away from both stations of route 60001.
 * One test a class: the tab's Compose content does not follow the journey in a second test of a JVM.
 */
class JourneyTab(phone: String) {
    val screen = run {
        // Frames only as the tests' waits move the clock: the loading dialog's endless spin would
        // otherwise keep a tap's idle running and race the clock past the tabs' polls
        ShadowChoreographer.setPaused(true)
        ServeTests.startLoggedIn(phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        at(39.5, 117.0)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    val main: MainActivity get() = screen.get()

    init {
        ServeTests.waitForText(main, "车队")
        ServeTests.tap(main, "车队")
    }

    fun at(lat: Double, lng: Double) = LocationClient.setCurrentLocation(BDLocation().apply { latitude = lat; longitude = lng })

    fun state(journeyId: Long) = runBlocking { ServiceRepository().getDetailByjourneyId(journeyId).data.state }

    /** A journey of route 60001 as the create screen makes it, then read by the tab. */
    fun createJourney(vin: String) {
        // The card shows it before the tab's first answer too; the journey needs the fleet that answer brings
        ServeTests.waitFor("the trip status") { Constans.tripStatus != "-1" }
        ServeTests.waitForText(main, "创建行程")
        Constans.tripVin = vin
        Constans.chooseRouteId = 60001
        var created = false
        CreateJourneyViewModel().createJourney { created = true }
        ServeTests.waitFor("the journey") { created }
        screen.pause().resume()
    }

    /** The trip card's button opens the check screen while the device is outside the station's circle. */
    fun check(button: String): MapLocationCheckActivity {
        ServeTests.waitFor("the journey") { Constans.journeyId != 0L }
        ServeTests.waitForText(main, button)
        ServeTests.tap(main, button)
        return ServeTests.next(main, MapLocationCheckActivity::class.java)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MapLocationCheckActivityTest {

    @Test
    fun aJourneyDepartsAndArrivesInsideTheStationCirclesOrIsCancelled() {
        val tab = JourneyTab(ServeTests.PHONE)
        tab.createJourney("LNXHT1A28N0000001")
        val start = tab.check("出发")
        val id = Constans.journeyId

        // Away from the start the screen says so and does not depart
        ServeTests.waitForText(start, "检测到您距离起点较远，请将车辆行驶至站点")
        ServeTests.tap(start, "出发")
        assertEquals("请行驶到规定区域 再出发", ServeTests.lastToast())
        tab.at(39.9042, 116.4870)
        ServeTests.waitFor("the start circle") { "检测到您距离起点较远，请将车辆行驶至站点" !in ServeTests.texts(start) }
        ServeTests.tap(start, "出发")
        ServeTests.waitFor("the departure") { start.isFinishing }
        assertEquals(1, tab.state(id))

        // Back on the tab away from the end, then inside the end circle
        tab.at(39.5, 117.0)
        tab.screen.pause().resume()
        val end = tab.check("到达")
        ServeTests.waitForText(end, "检测到您距离终点较远，请将车辆行驶至站点")
        tab.at(38.9860, 117.7050)
        ServeTests.waitFor("the end circle") { "检测到您距离终点较远，请将车辆行驶至站点" !in ServeTests.texts(end) }
        ServeTests.tap(end, "到达")
        ServeTests.waitFor("the arrival") { end.isFinishing }
        assertEquals(3, tab.state(id))

        // The next journey is cancelled from the check screen after asking
        tab.at(39.5, 117.0)
        tab.createJourney("LNXHT1A28N0000001")
        val next = tab.check("出发")
        val nextId = Constans.journeyId
        ServeTests.tap(next, "取消")
        ServeTests.waitForText(next, "是否确定取消本次行程")
        ServeTests.tap(next, "取消行程")
        ServeTests.waitFor("the cancel") { next.isFinishing }
        assertEquals(5, tab.state(nextId))
    }
}
