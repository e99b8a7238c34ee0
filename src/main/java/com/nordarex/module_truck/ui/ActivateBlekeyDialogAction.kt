package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog

/** Helper used by the Compose tree, away from the containing lambda frame. */
internal object ActivateBlekeyDialogAction : (BleLoadingDialog) -> Unit {
    override fun invoke(dialog: BleLoadingDialog) {
        // The dialog is passed on so the callback can close it when activation finishes.
        BleKeyHelper.activate(ActivateBlekeyResultCallback(dialog))
    }
}
