package com.nordarex.module_truck.ui

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.TruckSteps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInVehicle
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivatBleActivityTest {

    @Test
    fun theKeyIsActivatedAndConnectsOnlyWithTheVehicleInReach() {
        TruckSteps.bluetoothOn()
        val main = TruckSteps.truckTab()
        val screen = TruckSteps.open<ActivatBleActivity>(main, "蓝牙钥匙未激活，点击去激活")
        // The key picture is picked by its content description from the tappable Compose nodes,
        // and the list is read again on every call, so each tap uses the nodes of the current
        // composition.
        fun tapKey() = TruckSteps.tap(TruckSteps.clickables(screen)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("blekey image") })

        tapKey()
        MineSteps.shows(screen, "蓝牙钥匙激活成功")
        MineSteps.tap(screen, "知道了")
        MineSteps.shows(screen, "点按图标连接")

        StandInVehicle.takeOutOfReach()
        tapKey()
        // Eleven seconds of main-looper time pass so that the connect attempt to the unreachable
        // vehicle can run out before the failure text is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        MineSteps.shows(screen, "蓝牙钥匙连接失败")
        MineSteps.tap(screen, "取消")
        MineSteps.tap(screen, "手动校准蓝牙")
        MineSteps.shows(screen, "请先连接车辆的蓝牙钥匙，再开始手动校准蓝牙")
        MineSteps.tap(screen, "知道了")

        StandInVehicle.putInReach("C0:11:22:33:44:01")
        tapKey()
        MineSteps.shows(screen, "蓝牙钥匙连接成功")
        MineSteps.shows(screen, "已配对 ")
        MineSteps.tap(screen, "知道了")
        MineSteps.tap(screen, "手动校准蓝牙")
        MineSteps.shows(screen, "蓝牙钥匙校准器")
    }

    @Test
    fun retryWithBluetoothOffAsksToTurnItOn() {
        TruckSteps.bluetoothOn()
        val main = TruckSteps.truckTab()
        val screen = TruckSteps.open<ActivatBleActivity>(main, "蓝牙钥匙未激活，点击去激活")
        // The adapter is switched off only after the screen opened, so the retry meets a disabled
        // adapter; the assertion reads the next intent the screen started for a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // The key SDK reports a failed connection; the screen offers a retry.
        DKHelper.isConnectSuccess(false)
        MineSteps.tap(screen, "重试")
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).nextStartedActivityForResult?.intent?.action)
    }
}
