/*
 * Callback that RunTimeDialog receives from AcRuntimeClick: it stores the chosen minutes in the
 * shared run-time state, which AcSendClick reads, and then shows a toast.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper

/**
 * 运行时间选择回调:
 * 记录运行时间(分钟)并展示提示。
 */
internal class RuntimeTimeSelected(
    private val runtimeState: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(minutes: Int) {
        runtimeState.value = minutes
        ToastHelper.show("当前运行时间设置为${minutes}分钟")
    }
}
