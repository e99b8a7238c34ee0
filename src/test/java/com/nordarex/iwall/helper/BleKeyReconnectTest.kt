package com.nordarex.iwall.helper

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.nordarex.iwall.bluetoothOn
import com.nordarex.iwall.truckPage
import com.nordarex.module_mine.MineSteps
import com.nordarex.module_truck.ui.ActivatBleActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInVehicle

@RunWith(RobolectricTestRunner::class)
class BleKeyReconnectTest {

    /** Switches Bluetooth as the user does in the system settings. */
    private fun bluetooth(on: Boolean) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
    }

    @Test
    fun theConnectedKeyReconnectsByItselfWhenBluetoothIsBackOn() {
        bluetoothOn()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // The phone paired with the vehicle before (the system keeps the bond).
        shadowOf(adapter).setBondedDevices(setOf(adapter.getRemoteDevice("C0:11:22:33:44:01")))
        StandInVehicle.putInReach("C0:11:22:33:44:01")
        val page = truckPage()
        MineSteps.waitFor { BleKeyHelper.status == 1 }
        MineSteps.tap(page, "蓝牙钥匙")
        val screen = MineSteps.opened<ActivatBleActivity>()
        MineSteps.tapBeside(screen, "点按图标连接")
        MineSteps.tap(screen, "知道了")
        MineSteps.tapBeside(screen, "点按图标连接")
        MineSteps.shows(screen, "蓝牙钥匙连接成功")
        MineSteps.tap(screen, "知道了")

        bluetooth(false)
        MineSteps.shows(screen, "未连接 ")
        bluetooth(true)
        MineSteps.shows(screen, "已配对 ")
        MineSteps.waitFor { MineSteps.toast() == "蓝牙钥匙已连接" }
    }
}
