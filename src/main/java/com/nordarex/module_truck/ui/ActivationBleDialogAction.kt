/*
 * Starts key activation while the BLE loading dialog is showing. It bundles the dialog, the
 * activity and the launcher into an ActivationResultCallback and passes that to
 * DKHelper.activateEvreZa.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_common.ui.dialog.BleLoadingDialog
import com.dylanc.activityresult.launcher.StartActivityLauncher

/**
 * Hands the BLE loading dialog, with the activity and launcher, to ActivateKeyAction for
 * DKHelper.activateEvreZa.
 */
internal class ActivationBleDialogAction(
    private val activity: ActivatBleActivity,
    private val startActivityLauncher: StartActivityLauncher,
) : (BleLoadingDialog) -> Unit {
    override fun invoke(dialog: BleLoadingDialog) {
        // Each invocation builds a new callback, so each shown dialog gets its own result handler.
        DKHelper.activateEvreZa(
            ActivationResultCallback(
                dialog = dialog,
                activity = activity,
                startActivityLauncher = startActivityLauncher,
            ),
        )
    }
}
