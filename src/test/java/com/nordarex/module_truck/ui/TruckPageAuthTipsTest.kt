/*
 * Robolectric tests of the tip a driver sees when he has no Bluetooth key right on the selected
 * vehicle. Each test logs in as the driver account and selects that vehicle through
 * TruckRepository, then builds MainActivity, where the tip shows. One test checks that the call
 * button dials the owner's number and that notifying the owner removes the tip. The other changes
 * to a vehicle he may fully use and checks that the tip is gone.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.api.TruckRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TruckPageAuthTipsTest {

    @Test
    fun aDriverWithoutTheKeyRightCallsOrNotifiesTheOwner() {
        MineSteps.logIn("13800000002")
        // The vehicle is selected before the activity is built, so the page's first fetch already
        // sees it; runBlocking waits for the suspend call to finish.
        runBlocking { TruckRepository().selectCurrentVin("LNXHT1A28N0000002", DKHelper.mobileId) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MineSteps.shows(main, "没有授权蓝牙钥匙，部分功能无法使用")

        // The label is matched with its two leading spaces as they stand.
        MineSteps.tap(main, "  拨打电话")
        val dial = MineSteps.started()
        // Comparing pairs checks the dial action and the tel: URI in a single assert.
        assertEquals(Intent.ACTION_DIAL to "tel:13800000001", dial.action to dial.data.toString())

        MineSteps.tap(main, "联系车主")
        MineSteps.waitFor { "没有授权蓝牙钥匙，部分功能无法使用" !in MineSteps.all(main) }
    }

    @Test
    fun theTipGoesWhenTheDriverChangesToAVehicleHeMayFullyUse() {
        MineSteps.logIn("13800000002")
        runBlocking { TruckRepository().selectCurrentVin("LNXHT1A28N0000002", DKHelper.mobileId) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MineSteps.shows(main, "没有授权蓝牙钥匙，部分功能无法使用")

        MineSteps.tap(main, "二号车")
        val started = MineSteps.started()
        val change = Robolectric.buildActivity(ChangeCarActivity::class.java, started).setup().get()
        MineSteps.tap(change, "冀B24680")
        MineSteps.tap(change, "确定")
        MineSteps.waitFor { change.isFinishing }
        // The change screen's result is handed back by hand so the main page reloads with the new
        // vehicle.
        shadowOf(main).receiveResult(started, ChangeCarActivity.RESULT_OK, Intent())
        MineSteps.shows(main, "李师傅的车")
        assertFalse("没有授权蓝牙钥匙，部分功能无法使用" in MineSteps.all(main))
    }
}
