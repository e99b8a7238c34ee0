/*
 * Opens WindAdjustDialog with the current wind level when Constans.chair_State is true, and its
 * WindLevelCallback writes the choice back into the same state.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.dialog.WindAdjustDialog
import com.nordarex.module_truck.ui.other.Constans

class WindButtonClick(
    private val windState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        if (Constans.chair_State) {
            WindAdjustDialog.show(
                "座椅加热",
                3,
                windState.value,
                WindLevelCallback(windState)
            )
        } else {
            // This is the same guard as in RunTimeButtonClick: with chair_State false, the wind
            // state stays untouched and only a toast appears.
            ToastHelper.show("座椅加热未开启，无法调节")
        }
    }
}
