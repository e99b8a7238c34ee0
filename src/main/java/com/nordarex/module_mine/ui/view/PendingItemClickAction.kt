/*
 * Handles a click on a pending item: an operateType of 1 runs the supplied click callback, and any
 * other value opens CallPhoneDialog with the item's phoneNumber.
 */
package com.nordarex.module_mine.ui.view

import com.nordarex.lib_common.ui.dialog.CallPhoneDialog
import com.nordarex.module_mine.entity.OTAHandleEntity

private class PendingItemClickAction(
    private val data: OTAHandleEntity.Handle,
    private val click: () -> Unit
): () -> Unit {

    override fun invoke() {
        if (data.operateType == 1) {
            click()
        } else {
            CallPhoneDialog.show(data.phoneNumber)
        }
    }
}
