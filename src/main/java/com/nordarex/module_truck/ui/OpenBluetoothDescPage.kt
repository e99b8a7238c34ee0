/*
 * Opens the common web view route, with BluetoothDescArgs supplying the Bluetooth description
 * address.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.helper.jump

internal object OpenBluetoothDescPage : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(BluetoothDescArgs)
    }
}
