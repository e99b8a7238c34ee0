/*
 * Starts keep-alive; passed as the callback for the vehicle disconnect.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.iwall.helper.DKHelper

internal object InitKeepLiveAction : () -> Unit {
    override fun invoke() {
        DKHelper.initKeepLive()
    }
}
