package com.nordarex.iwall.helper.control

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.lastToast
import com.nordarex.iwall.truckPage
import com.nordarex.iwall.waitUntil
import com.nordarex.module_mine.MineSteps
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GMNetControlImpTest {

    private fun lastPath() = StubServer.commands().lastOrNull()?.get("path")?.asString

    @Test
    fun signedWindowCommandAndBatteryHeatingFromTheTruckPage() {
        val page = truckPage()
        // The first signed request applies for the user's certificate; the security password is asked first.
        MineSteps.tap(page, "车窗已关")
        for (digit in "1234") MineSteps.tap(page, digit.toString())
        MineSteps.tap(page, "CONFIRM")
        MineSteps.shows(page, "车窗已开")
        assertEquals(5, StubServer.commands().last().getAsJsonObject("body").get("controlType").asInt)
        // The vehicle is online: the pages' wake prompt stays closed.
        assertEquals(false, NetControlImp.showWakeTBoxDialog.value)

        MineSteps.tap(page, "电池加热")
        MineSteps.waitFor { lastPath() == "/safe/nordarex-app/v1/battery/heating/immediate" }

        // A vehicle the user may not use: the server's refusal is shown and reported as failure.
        DKHelper.VIN = "LNXHT1A28N9999999"
        var done: Boolean? = null
        GMNetControlImp().findVehicle { done = it }
        waitUntil { done != null }
        assertEquals(false, done)
        assertEquals("车辆不存在", lastToast())
    }
}
