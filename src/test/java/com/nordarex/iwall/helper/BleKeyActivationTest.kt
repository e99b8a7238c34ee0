package com.nordarex.iwall.helper

import app.ble.BleSettings
import com.nordarex.iwall.bluetoothOn
import com.nordarex.iwall.truckPage
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.module_main.ui.activity.MainActivity
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.ActivatBleActivity
import com.nordarex.module_truck.ui.ConfirmDeleteBleKeyAction
import com.nordarex.lib_https.constans.HTTPUrlMannage
import com.nordarex.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInVehicle

@RunWith(RobolectricTestRunner::class)
class BleKeyActivationTest {

    private lateinit var page: MainActivity

    /** The truck page, once it knows the key state, and its key entry. */
    private fun keyScreen(): ActivatBleActivity {
        bluetoothOn()
        page = truckPage()
        MineSteps.waitFor { BleKeyHelper.status == 1 }
        MineSteps.tap(page, "蓝牙钥匙")
        return MineSteps.opened()
    }

    @Test
    fun keyIsActivatedConnectedOnlyInReachCalibratedDeletedAndDownloadedAgain() {
        val screen = keyScreen()
        MineSteps.tapBeside(screen, "点按图标连接")
        MineSteps.shows(screen, "蓝牙钥匙激活成功")
        MineSteps.tap(screen, "知道了")
        assertEquals(3, BleKeyHelper.status)
        assertEquals(64, BleSettings.getInstance().signature.length)

        // Out of reach the scan ends without the vehicle; back in reach the retry connects.
        StandInVehicle.takeOutOfReach()
        MineSteps.tapBeside(screen, "点按图标连接")
        MineSteps.shows(screen, "蓝牙钥匙连接失败")
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        MineSteps.tap(screen, "重新连接")
        MineSteps.shows(screen, "蓝牙钥匙连接成功")
        MineSteps.shows(screen, "已配对 ")
        MineSteps.tap(screen, "知道了")

        // Calibration: a reading at each front door, reported as the key's signal threshold.
        MineSteps.tap(screen, "手动校准蓝牙")
        for (step in listOf("开始标定", "继续", "继续", "标定完成")) MineSteps.tap(screen, step)
        MineSteps.waitFor { MineSteps.toast() == "蓝牙钥匙校准已完成" }
        assertEquals(-60, BleKeyHelper.getDefaultRssi())

        // The truck page's lock control now goes over BLE: each press resends the door frame ten times.
        val sent = StandInVehicle.getReceived().size
        MineSteps.tap(page, "已闭锁")
        MineSteps.tap(screen, "解锁")
        MineSteps.waitFor { StandInVehicle.getReceived().size == sent + 10 }

        // Deleting the local key (the screen's confirmation: no button opens it yet, reported)
        // leaves the server's key to download again.
        ConfirmDeleteBleKeyAction(screen)()
        MineSteps.tap(screen, "删除")
        MineSteps.waitFor { BleKeyHelper.status == 2 }
        ActivityUtils.startActivity(ActivatBleActivity::class.java)
        val again = MineSteps.opened<ActivatBleActivity>()
        // Without the network the download fails; once it is back, the failure prompt's retry downloads it.
        HTTPUrlMannage.urlDomain = "http://127.0.0.1:1"
        MineSteps.tapBeside(again, "点按图标连接")
        MineSteps.shows(again, "蓝牙钥匙下载失败")
        HTTPUrlMannage.urlDomain = StubServer.baseUrl()
        MineSteps.tap(again, "重试")
        MineSteps.shows(again, "蓝牙钥匙下载成功")
        assertEquals(3, BleKeyHelper.status)
    }

    @Test
    fun aKeyFrozenOnTheServerIsNeitherActivatedNorConnected() {
        bluetoothOn()
        truckPage("13800000002")
        MineSteps.waitFor { BleKeyHelper.status == 4 }
        assertEquals("已冻结", BleKeyHelper.getStatusDesc())
    }
}
