/*
 * Logs the owner in with Bluetooth on, waits for key state 1, opens the key screen, then stops the
 * server before tapping the connect icon, expecting the failure prompts and the state still 1.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.bluetoothOn
import com.nordarex.iwall.truckPage
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.ActivatBleActivity
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Apart from BleKeyActivationTest: the key state it waits for is static and would stay from here. */
@RunWith(RobolectricTestRunner::class)
class BleKeyActivationFailureTest {

    @Test
    fun withoutTheNetworkTheKeyIsNotActivated() {
        bluetoothOn()
        val page = truckPage()
        MineSteps.waitFor { BleKeyHelper.status == 1 }
        MineSteps.tap(page, "蓝牙钥匙")
        val screen = MineSteps.opened<ActivatBleActivity>()
        // Stopped only once the key screen is open, so the page's earlier requests still reach the
        // server and the activation request is the one that fails.
        StubServer.stop()
        MineSteps.tapBeside(screen, "点按图标连接")
        MineSteps.shows(screen, "蓝牙钥匙激活失败")
        MineSteps.shows(screen, "请检查网络环境是否通畅")
        assertEquals(1, BleKeyHelper.status)
    }
}
