/*
 * Starts from a key connected over BLE and switches Bluetooth off and on. Off, the key screen
 * shows "未连接 "; on again, it shows "已配对 " and the toast "蓝牙钥匙已连接" with no tap, so the reconnect
 * runs by itself.
 */
package com.nordarex.iwall.helper

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.nordarex.iwall.keyConnected
import com.nordarex.module_mine.MineSteps
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BleKeyReconnectTest {

    /** Switches Bluetooth as the user does in the system settings. */
    private fun bluetooth(on: Boolean) {
        // Setting the shadow adapter's state changes what the adapter reports; the broadcast that
        // follows carries the matching EXTRA_STATE so receivers of ACTION_STATE_CHANGED see the
        // switch.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
            .putExtra(BluetoothAdapter.EXTRA_STATE, if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
    }

    @Test
    fun theConnectedKeyReconnectsByItselfWhenBluetoothIsBackOn() {
        val (_, screen) = keyConnected()

        bluetooth(false)
        MineSteps.shows(screen, "未连接 ")
        bluetooth(true)
        MineSteps.shows(screen, "已配对 ")
        MineSteps.waitFor { MineSteps.toast() == "蓝牙钥匙已连接" }
    }
}
