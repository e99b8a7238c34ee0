/*
 * Deletes the stored key, then disconnects, then closes the activity; the delete confirmation's
 * right button runs it.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper

internal class DeleteBleKeyAction(private val activity: ActivatBleActivity) : () -> Unit {

    override fun invoke() {
        BleKeyHelper.deleteBleKey()
        BleKeyHelper.disconnect()
        activity.finish()
    }
}
