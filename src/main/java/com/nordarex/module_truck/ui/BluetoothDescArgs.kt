/*
 * Postcard argument callback that OpenBluetoothDescPage uses to put the Bluetooth description page
 * address under the "url" key.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.constant.H5Url
import com.alibaba.android.arouter.facade.Postcard

internal object BluetoothDescArgs : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString("url", H5Url.bluetooth_desc)
    }
}
