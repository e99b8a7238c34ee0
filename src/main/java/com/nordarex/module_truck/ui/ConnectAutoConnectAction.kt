/*
 * Sets BleKeyHelper's autoConnect flag to true, then calls autoConnect with false.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper

internal object ConnectAutoConnectAction : () -> Unit {
    override fun invoke() {
        // The flag is set before the call, so autoConnect already sees it as true.
        BleKeyHelper.Companion.autoConnect = true
        BleKeyHelper.Companion.autoConnect(false)
    }
}
