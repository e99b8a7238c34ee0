/*
 * Follows one journey from departure to its end circle under Robolectric. The test logs a driver
 * in and sets the Baidu location client's fix at the start of route 60001. It creates the journey
 * through the view model the create screen uses and departs from the fleet tab. It then starts the
 * location service that the departure launched and moves the fix. After each step it reads the
 * journey state back from the repository: 1 after departing and while outside the end circle, and
 * 2 once the fix is inside.
 */
package com.nordarex.module_serve.service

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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class DwLocationServiceTest {

    /**
     * Replaces the fix that LocationClient reports; only latitude and longitude are filled in.
     */
    private fun at(lat: Double, lng: Double) = LocationClient.setCurrentLocation(BDLocation().apply { latitude = lat; longitude = lng })

    /**
     * Blocks the test thread on the repository call for Constans.journeyId, so the assertions
     * check the stored state rather than the screen.
     */
    private fun journeyState() = runBlocking { ServiceRepository().getDetailByjourneyId(Constans.journeyId).data.state }

    @Test
    fun aJourneyIsFollowedFromItsStartIntoTheEndCircle() {
        ServeTests.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        at(39.9042, 116.4870) // the start of route 60001
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        ServeTests.tap(main, "车队")
        // The card shows it before the tab's first answer too; the journey needs the fleet that answer brings
        ServeTests.waitFor("the trip status") { Constans.tripStatus != "-1" }
        ServeTests.waitForText(main, "创建行程")
        // A journey as the create screen makes it, then the tab comes back and reads it
        Constans.tripVin = "LNXHT1A28N0000001"
        Constans.chooseRouteId = 60001
        var created = false
        CreateJourneyViewModel().createJourney { created = true }
        ServeTests.waitFor("the journey") { created }
        controller.pause().resume()
        ServeTests.waitForText(main, "路线: 北京朝阳 — 天津港")

        ServeTests.tap(main, "出发")
        ServeTests.tap(main, "确定出发")
        ServeTests.waitForText(main, "已出发")
        assertEquals(1, journeyState())

        // The departure is expected to have started exactly this service; nextStartedService takes
        // the next recorded service intent, and the assert checks that it names DwLocationService.
        val started = shadowOf(app).nextStartedService
        assertEquals(DwLocationService::class.java.name, started.component!!.className)
        // Only create() is driven, with the intent the app started, so whatever reacts to the
        // fixes below runs from onCreate onward.
        Robolectric.buildService(DwLocationService::class.java, started).create()
        at(39.0, 117.0) // on the way: outside the end circle
        // Checked straight after the move: a fix outside the end circle leaves the state at 1.
        assertEquals(1, journeyState())
        at(38.9860, 117.7050) // inside the end circle
        // Polled, because the state change after the fix lands asynchronously.
        ServeTests.waitFor("the first entry") { journeyState() == 2 }
    }
}
