/*
 * Clears BleKeyHelper's notify flag, which the truck page checks before showing NotificationView.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper

internal object ClearNotifyAction : () -> Unit {
    override fun invoke() {
        BleKeyHelper.notifiState = false
    }
}
