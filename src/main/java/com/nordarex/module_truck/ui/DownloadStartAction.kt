/*
 * Starts a key download for the shown loading dialog.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog

internal object DownloadStartAction : (BleLoadingDialog) -> Unit {
    override fun invoke(dialog: BleLoadingDialog) {
        // The result handler is bound to this dialog, so that dialog is dismissed when the
        // download finishes.
        BleKeyHelper.Companion.downloadKey(
            DownloadResultAction(dialog = dialog),
        )
    }
}
