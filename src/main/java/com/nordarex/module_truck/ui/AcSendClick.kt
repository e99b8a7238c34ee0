/*
 * Sends the current wind and run-time values to the view model's ac_bt_click.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

/**
 * 点击发送指令:
 * 将风速与运行时间交给 ViewModel 处理。
 */
internal class AcSendClick(
    private val activity: AirConditionerAndChairActivity,
    private val windState: MutableState<Int>,
    private val runtimeState: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Both values are read when the click happens, so any change made through the run-time
        // dialog is included.
        activity.mViewModel.ac_bt_click(windState.value, runtimeState.value)
    }
}
