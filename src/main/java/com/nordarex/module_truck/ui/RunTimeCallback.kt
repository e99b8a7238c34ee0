/*
 * Dialog result handler that stores the chosen minutes in the runtime state, then shows a toast
 * naming the new value.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper

class RunTimeCallback(
    private val runtimeState: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(minutes: Int) {
        runtimeState.value = minutes
        ToastHelper.show("当前运行时间设置为${minutes}分钟")
    }
}
