/*
 * Robolectric tests of the vehicle detail screen and the rename and plate screens it opens. Each
 * test logs in first. It opens the detail by its route with a VIN and a role, taps a row, and
 * takes the screen that MineSteps.opened reports. The tests then type, tap and check the toast,
 * the finishing state and the detail shown on reopening.
 */
package com.nordarex.module_mine.ui

import android.app.Activity
import com.nordarex.dw.ScreenText
import com.nordarex.module_mine.MineSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleDetailActivityTest {

    @Before
    fun setUp() = MineSteps.logIn()

    /**
     * The defaults open the first seeded VIN as owner. The role travels in an Int extra keyed
     * "Role_Owner", even when it holds Role_Driver.
     */
    private fun detail(vin: String = "LNXHT1A28N0000001", role: Int = MyTruckListActivity.Role_Owner) =
        MineSteps.open<VehicleDetailActivity>("/module_mine/VehicleDetailActivity") {
            withString("vin", vin)
            withInt("Role_Owner", role)
        }

    /** Opens the detail, taps [row] and gives the screen it opens. */
    private fun <T : Activity> fromDetail(row: String, vin: String = "LNXHT1A28N0000001"): T {
        // Each call builds a fresh detail screen. The caller's type T only tells opened() which
        // activity it expects.
        MineSteps.tap(detail(vin), row)
        return MineSteps.opened()
    }

    @Test
    fun theOwnerRenamesTheVehicle() {
        val screen = fromDetail<ChangeCarNameActivity>("一号车")
        MineSteps.type(screen, "一号车", "干线 一号")
        MineSteps.tap(screen, "确定")
        MineSteps.waitFor { screen.isFinishing }
        assertEquals("车辆名称修改成功", MineSteps.toast())
        // The rename screen reports RESULT_OK to the detail that started it, as well as finishing.
        assertEquals(ChangeCarNameActivity.RESULT_OK, shadowOf(screen).resultCode)
        MineSteps.shows(detail(), "干线一号")
    }

    @Test
    fun onlyTheOwnerMayRename() {
        // The third VIN belongs to someone else. The request is refused with a toast, and the
        // rename screen stays open.
        val screen = fromDetail<ChangeCarNameActivity>("李师傅的车", "LNXHT1A28N0000003")
        MineSteps.type(screen, "李师傅的车", "我的车")
        MineSteps.tap(screen, "确定")
        MineSteps.waitFor { MineSteps.toast() != null }
        assertEquals("仅车主可进行此操作", MineSteps.toast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theOwnerSetsThePlateWithTheProvinceKeyboard() {
        val screen = fromDetail<CarNumberActivity>("京A12345")
        MineSteps.shows(screen, "车牌号修改")
        MineSteps.type(screen, "A12345", "ad12345")
        MineSteps.tap(screen, "京")
        MineSteps.tap(screen, "冀")
        MineSteps.shows(screen, "冀")
        MineSteps.tap(screen, "确定")
        MineSteps.waitFor { screen.isFinishing }
        assertEquals("车牌号修改成功", MineSteps.toast())
        MineSteps.shows(detail(), "冀AD12345")
    }

    @Test
    fun aShortPlateIsNotSent() {
        val screen = fromDetail<CarNumberActivity>("京A12345")
        // Five characters after the province are too short. The screen neither finishes nor shows
        // any toast.
        MineSteps.type(screen, "A12345", "A1234")
        MineSteps.tap(screen, "确定")
        assertFalse(screen.isFinishing)
        assertNull(MineSteps.toast())
    }

    @Test
    fun aDriverSeesTheDetailOnly() {
        val screen = detail("LNXHT1A28N0000003", MyTruckListActivity.Role_Driver)
        MineSteps.shows(screen, "冀B24680")
        // ScreenText.tap returns false here: for a driver, the plate row takes no tap.
        assertFalse(ScreenText.tap(screen, "冀B24680"))
    }
}
