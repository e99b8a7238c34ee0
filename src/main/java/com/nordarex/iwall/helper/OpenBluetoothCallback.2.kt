/*
 * Runs after the Bluetooth and location permission request and reduces the outcome to one Boolean
 * for the block. It passes true at once if Bluetooth is already on and false if permissions were
 * refused. Otherwise it passes the result of asking the user to turn Bluetooth on.
 */
package com.nordarex.iwall.helper

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import com.dylanc.activityresult.launcher.StartActivityLauncher

internal class OpenBluetoothLauncherCallback(
    private val block: (Boolean) -> Unit,
    private val startActivityLauncher: StartActivityLauncher
) : (
    Boolean
) -> Unit {
    override fun invoke(allGranted: Boolean) {
        //如果蓝牙打开了
        if (DKHelper.isBleOpen()) {
            block(true);
        } else {
            //如果权限都已获得
            if (allGranted) {
                // From Android 12 (S) on, the system enable-Bluetooth intent goes through the
                // injected launcher, and only RESULT_OK maps to true. Below S,
                // DKHelper.enableBluetoothLauncher is used, and if it is null the block never
                // runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityLauncher.launch(intent) { resultCode, _ ->
                        if (resultCode == Activity.RESULT_OK) {
                            block(true)
                        } else {
                            block(false)
                        }
                    }
                } else {
                    DKHelper.enableBluetoothLauncher?.launch { isGranted: Boolean ->
                        block(isGranted)
                    }
                }
            } else {
                block(false)
            }
        }
    }
}
