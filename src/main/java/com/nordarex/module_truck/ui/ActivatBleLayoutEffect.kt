/*
 * Closes the loading dialog, but only while a Bluetooth key connection is flagged as in progress.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.dialog.LoadingDialog

internal suspend fun activatBleLayoutEffect() {
    if (BleKeyConstans.bleConnecting) {
        LoadingDialog.dissmis()
    }
}
