package com.nordarex.module_truck.ui

import com.nordarex.lib_common.constant.H5Url
import router.RouteBundle

/**
 * Holds no state, so one shared instance serves every jump.
 */
internal object BluetoothDescArgs : (RouteBundle) -> Unit {
    override fun invoke(it: RouteBundle) {
        it.putString("url", H5Url.bluetooth_desc)
    }
}
