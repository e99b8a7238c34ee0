/*
 * Reacts to the start of a connection attempt.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.BleKeyHelper
import com.nordarex.iwall.helper.DKLOG
import com.nordarex.lib_base.dialog.LoadingDialog

internal object ConnectStartAction : (Boolean) -> Unit {
    override fun invoke(connAudit: Boolean) {
        // When connAudit is false, nothing is logged, shown or flagged. When it is true, all three
        // steps run.
        if (connAudit) {
            DKLOG("开始连接")
            LoadingDialog.Companion.show(text = "连接中，请稍后")
            // This is set after the loading dialog is shown, which marks that a connection is in
            // progress.
            BleKeyHelper.Companion.bleConnectIng = true
        }
    }
}
