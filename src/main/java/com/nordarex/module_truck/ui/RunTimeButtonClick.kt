/*
 * Opens RunTimeDialog with the current runtime when Constans.chair_State is true, and its
 * RunTimeCallback writes the chosen value back into the same state.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.RunTimeDialog
import com.nordarex.module_truck.ui.other.Constans

class RunTimeButtonClick(
    private val runtimeState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (Constans.chair_State) {
            RunTimeDialog.show(
                runtimeState.value,
                RunTimeCallback(runtimeState)
            )
        } else {
            // Otherwise the runtime state is left unchanged and only a toast appears.
            ToastHelper.show("座椅加热未开启，无法调节")
        }
    }
}
