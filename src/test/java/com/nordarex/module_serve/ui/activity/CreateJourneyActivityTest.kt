package com.nordarex.module_serve.ui.activity

import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_serve.ServeTests
import com.nordarex.module_serve.constant.Constans
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CreateJourneyActivityTest {

    private lateinit var screen: ActivityController<MainActivity>
    private val main get() = screen.get()

    /** The trip card of the fleet tab opens the screen, with the driver's fleet chosen. */
    @Before
    fun setUp() {
        ServeTests.startLoggedIn()
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        ServeTests.tap(main, "车队")
        ServeTests.waitFor("the trip status") { Constans.tripStatus != "-1" }
        ServeTests.tap(main, "创建行程")
    }

    @Test
    fun aJourneyIsCreatedWithAVehicleARouteAndAWeightThenCancelled() {
        val create = ServeTests.next(main, CreateJourneyActivity::class.java)
        // Nothing chosen yet: the screen says what is missing and sends nothing
        ServeTests.tap(create, "创建")
        assertEquals("请选择车牌号/VIN", ServeTests.lastToast())

        ServeTests.tap(create, "请选择")
        val plates = ServeTests.next(create, JourneyPlateSearchActivity::class.java)
        ServeTests.waitForText(plates, "京A12345")
        ServeTests.tap(plates, "京A12345   （LNXHT1A28N0000001）")
        assertTrue(plates.isFinishing)
        ServeTests.waitForText(create, "京A12345")

        ServeTests.tap(create, "请选择")
        val routes = ServeTests.next(create, ChooseRouteActivity::class.java)
        ServeTests.waitForText(routes, "北京朝阳 — 天津港")
        ServeTests.tap(routes, "北京朝阳 — 天津港")
        ServeTests.waitForText(create, "北京朝阳 — 天津港")

        // The weight field keeps digits and '.' only; the journey is stored with that weight
        ServeTests.fill(create, 0, "18吨")
        ServeTests.tap(create, "创建")
        ServeTests.waitFor("the journey") { create.isFinishing }
        assertEquals("1", Constans.tripStatus)
        assertEquals("18", StubServer.journeys().last()["weight"].asString)
        screen.pause().resume() // back on the tab
        ServeTests.waitForText(main, "出发")
        // The card's cancel sends the id that the tab's refresh of the journey brings
        ServeTests.waitFor("the journey's id") { Constans.journeyId != 0L }

        // The trip card cancels it after asking
        ServeTests.tap(main, "取消行程")
        ServeTests.waitForText(main, "是否确定取消本次行程")
        ServeTests.tap(main, "取消行程")
        ServeTests.waitFor("the cancel") { Constans.tripStatus == "0" }
        ServeTests.waitForText(main, "创建行程")
    }

    @Test
    fun aChosenRouteIsClearedByItsDeleteIcon() {
        val create = ServeTests.next(main, CreateJourneyActivity::class.java)
        ServeTests.tap(create, "行程线路")
        val routes = ServeTests.next(create, ChooseRouteActivity::class.java)
        ServeTests.waitForText(routes, "北京朝阳 — 天津港")
        ServeTests.tap(routes, "北京朝阳 — 天津港")
        ServeTests.waitForText(create, "北京朝阳 — 天津港")
        ServeTests.tapIcon(create, "北京朝阳 — 天津港")
        ServeTests.waitFor("the route cleared") { ServeTests.texts(create).none { it.contains("天津港") } }
    }
}
