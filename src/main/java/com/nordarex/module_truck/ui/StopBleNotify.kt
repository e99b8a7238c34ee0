/*
 * Stateless action that sets BleKeyHelper.notifiState to false.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper

internal object StopBleNotify : () -> Unit {
    override fun invoke() {
        BleKeyHelper.notifiState = false
    }
}
