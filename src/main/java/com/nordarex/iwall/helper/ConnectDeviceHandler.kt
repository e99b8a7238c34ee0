/*
 * Handles the answer to a connect-permission check: when allowed it signals startConnect, starts
 * the BLE scan-and-connect with a callback wrapping block, and arms a connect timeout that reports
 * false; otherwise it reports false immediately.
 */
package com.nordarex.iwall.helper

import ble.key.BleKeyConnector

internal class ConnectDeviceHandler(
    private val startConnect: (Boolean) -> Unit,
    private val block: (Boolean) -> Unit

) : (Boolean) -> Unit{
    override fun invoke(canConnect: Boolean) {
        if (canConnect) {
            startConnect.invoke(true)
            BleKeyConnector.getInstance().scanAndConnect(BleKeyHelper.connectCallback(ScanResultHandler(block)))
            BleKeyHelper.delayCancelConnect(
                ConnectTimeoutHandler(
                block
            ))
        } else {
            block.invoke(false)
        }
    }

}
