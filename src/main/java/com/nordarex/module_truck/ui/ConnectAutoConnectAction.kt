package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper

internal object ConnectAutoConnectAction : () -> Unit {
    override fun invoke() {
        // Enables the auto-connect flag before triggering autoConnect with false.
        BleKeyHelper.Companion.setAutoConnect(true)
        BleKeyHelper.Companion.autoConnect(false)
    }
}
