/*
 * Opens the vehicle list through ARouter with a currentRole extra. It checks what each tab lists
 * and which vin and role a tapped vehicle passes to its detail screen.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.MineSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyTruckListActivityTest {

    @Test
    fun theOwnerAndDriverTabsListTheVehiclesAndOpenTheirDetail() {
        MineSteps.logIn()
        // With currentRole 1 the list opens on the tab that lists the owner's vehicles.
        val screen = MineSteps.open<MyTruckListActivity>("/module_mine/MyTruckListActivity") { withInt("currentRole", 1) }
        MineSteps.shows(screen, "京A67890")
        MineSteps.shows(screen, "未分享")
        MineSteps.tap(screen, "一号车")
        var detail = MineSteps.started()
        assertEquals("LNXHT1A28N0000001", detail.getStringExtra("vin"))
        // The detail screen receives the role under the key Role_Owner, here holding the owner
        // constant.
        assertEquals(MyTruckListActivity.Role_Owner, detail.getIntExtra("Role_Owner", 0))

        MineSteps.tap(screen, "司机")
        MineSteps.shows(screen, "自有车辆")
        // Scrolled so the third row gets bound, since rows that are never bound have no text to
        // find.
        screen.mBinding.rvList.scrollToPosition(2)
        MineSteps.shows(screen, "分享车辆")
        MineSteps.shows(screen, "蓝牙钥匙")
        MineSteps.tap(screen, "李师傅的车")
        detail = MineSteps.started()
        assertEquals("LNXHT1A28N0000003", detail.getStringExtra("vin"))
        // After the tab switch, the same key carries the driver constant.
        assertEquals(MyTruckListActivity.Role_Driver, detail.getIntExtra("Role_Owner", 0))
    }

    @Test
    fun aNewUserSeesTheEmptyDriverList() {
        // A newly signed-up number has no vehicles, so the driver tab shows its empty message.
        MineSteps.signUp("13900000009")
        val screen = MineSteps.open<MyTruckListActivity>("/module_mine/MyTruckListActivity") { withInt("currentRole", 2) }
        MineSteps.shows(screen, "暂无车辆")
    }
}
