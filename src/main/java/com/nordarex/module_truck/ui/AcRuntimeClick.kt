/*
 * Handles a click on the run-time control, gated by the global Constans.ac_open_state flag.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.RunTimeDialog
import com.nordarex.module_truck.ui.other.Constans

/**
 * 点击运行时间:
 * 仅空调开启时允许选择运行时间。
 */
internal class AcRuntimeClick(
    private val runtimeState: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        if (Constans.ac_open_state) {
            // The dialog opens with the current minutes, and its RuntimeTimeSelected callback
            // writes the choice back into this same state; when the flag is false, only a toast is
            // shown.
            RunTimeDialog.show(runtimeState.value, RuntimeTimeSelected(runtimeState))
            return
        }
        ToastHelper.show("空调未开启，无法调节")
    }
}
