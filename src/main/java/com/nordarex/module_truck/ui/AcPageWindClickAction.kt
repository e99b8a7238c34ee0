/*
 * Click action for the wind control: with the AC on, it opens WindAdjustDialog at the current
 * level and passes the result to AcPageWindLevelCallback; otherwise it shows a toast.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.WindAdjustDialog
import com.nordarex.module_truck.ui.other.Constans

class AcPageWindClickAction(
    private val windState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        if (Constans.ac_open_state) {
            WindAdjustDialog.show(
                "风量调节", 7, windState.value, AcPageWindLevelCallback(windState)
            )
        } else ToastHelper.show("空调未开启，无法调节")
    }
}
