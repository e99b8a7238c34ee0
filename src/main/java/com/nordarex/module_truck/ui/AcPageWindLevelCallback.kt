/*
 * Stores the wind level picked in the dialog into the shared state, then shows a toast with the
 * new level.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper

class AcPageWindLevelCallback(
    private val windState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        windState.value = i
        ToastHelper.show("当前风量设置为${i}档")
    }
}
