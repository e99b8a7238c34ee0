package com.nordarex.iwall.helper.c

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.iwall.lastToast
import com.nordarex.iwall.truckPage
import com.nordarex.iwall.waitUntil
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.OrderWarmActivity
import com.nordarex.module_truck.ui.SetWarmTimeListener
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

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

    @Test
    fun heatingIsBookedAndCancelledOnTheBatteryPage() {
        MineSteps.tap(truckPage(), "电池预热")
        val page = MineSteps.opened<OrderWarmActivity>()
        MineSteps.waitFor { page.batteryStatusEntity != null } // "暂无预约" shows before the page's first answer too
        MineSteps.shows(page, "暂无预约")
        // The time dialog hands on the picked time: tomorrow 08:20.
        val time = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 86_400_000)) + " 08:20:00"
        SetWarmTimeListener(page).onFinish(time)
        MineSteps.shows(page, "预约中")
        assertEquals("/safe/nordarex-app/v1/battery/heating/schedule", lastPath())

        MineSteps.tap(page, "取消")
        MineSteps.tap(page, "确认取消")
        MineSteps.waitFor { lastPath() == "/safe/nordarex-app/v1/battery/heating/schedule/cancel" }
        MineSteps.shows(page, "暂无预约")
    }
}
