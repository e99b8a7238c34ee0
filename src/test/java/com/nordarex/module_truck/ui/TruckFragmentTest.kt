/*
 * Robolectric tests of the truck tab and its vehicle-change screen. The first test checks the
 * selected vehicle's state on the tab and dismisses the first-start tip. It then follows the
 * survey link and opens ChangeCarActivity with the intent the tab started. There it searches and
 * confirms another vehicle, and hands that screen's result back to the main activity so the tab
 * shows the new vehicle. The second test opens the change screen with no active network.
 */
package com.nordarex.module_truck.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import com.blankj.utilcode.util.SPUtils
import com.nordarex.dw.ScreenText
import com.nordarex.module_truck.ui.other.Constans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TruckFragmentTest {

    @Test
    fun theTabShowsTheSelectedVehicleAndChangesItFoundByPlate() {
        val main = TruckSteps.truckTab()
        for (shown in listOf("78%", "186km", "静止中", "已闭锁", "车窗已关", "北京市东城区东长安街")) MineSteps.shows(main, shown)
        // The scan tip shows on the first start only.
        MineSteps.tap(main, "我知道了")
        // The texts of all open dialogs are flattened into one list, so the tip's button must be
        // gone from every dialog, not just the first.
        assertFalse("我知道了" in ScreenText.dialogs(main).flatten())
        // The default passed here is true, so reading false proves that dismissing the tip wrote
        // the key, not merely that it was never set.
        assertFalse(SPUtils.getInstance().getBoolean(Constans.SCAN_SHOW_DIALOG, true))
        MineSteps.tap(main, "用车体验调查")
        // The survey starts a screen whose "url" extra must end in /about; the !! fails the test
        // outright if that extra is missing.
        assertTrue(MineSteps.started().getStringExtra("url")!!.endsWith("/about"))

        MineSteps.tap(main, "一号车")
        val started = MineSteps.started()
        // Building the activity from the very intent the tab started gives the change screen the
        // same extras the tab put in it.
        val change = Robolectric.buildActivity(ChangeCarActivity::class.java, started).setup().get()
        MineSteps.shows(change, "京A67890")
        MineSteps.tapBeside(change, "选择车辆")
        MineSteps.type(change, "", "67890")
        MineSteps.tap(change, "京A67890 LNXHT1A28N0000002")
        MineSteps.tap(change, "确定")
        MineSteps.waitFor { change.isFinishing }
        // The change screen must finish with OK after the confirm tap; any other code would mean
        // the change was not accepted.
        assertEquals(ChangeCarActivity.RESULT_OK, shadowOf(change).resultCode)

        // Robolectric does not pass a finished activity's result back by itself, so the test
        // delivers it to the main activity with the intent the tab started.
        shadowOf(main).receiveResult(started, ChangeCarActivity.RESULT_OK, Intent())
        MineSteps.shows(main, "二号车")
        MineSteps.shows(main, "京A67890")
        // Among the toasts of the change (a later one may follow it)
        MineSteps.waitFor { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { it.view?.findViewById<TextView>(com.nordarex.lib_base.R.id.toast_tv)?.text == "车辆已经更换成功" } }
    }

    @Test
    fun theChangeScreenOpensOfflineBeforeAnyVehicleListWasKept() {
        MineSteps.logIn()
        // The network is lost as the screen opens, before it ever kept a vehicle list.
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the shadow connectivity manager report no connection while
        // the screen is built.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val change = Robolectric.buildActivity(ChangeCarActivity::class.java).setup().get()
        // The screen still builds and shows its confirm button although there is no network and no
        // vehicle list kept from earlier.
        MineSteps.shows(change, "确定")
    }
}
