/*
 * Stores the level chosen in the dialog into the wind state, then shows a toast naming the new
 * level.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper

class WindLevelCallback(
    private val windState: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(level: Int) {
        windState.value = level
        ToastHelper.show("当前风量设置为${level}档")
    }
}
