/*
 * Makes the start time the active one: copies left into the shared index state, then reloads the
 * wheels from dialog.DataFormat's text for startTimeStr, split at each hyphen.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class TimeDialogStartWheelAction(
    private val left: Ref.IntRef,
    private val dialog: CarGroupDialog,
    private val indexState: MutableState<Int>,
    private val startTimeStr: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        indexState.value = left.element
        dialog.setDataForWheelView(
            dialog.DataFormat(startTimeStr.value)
                .split("-")
        )
    }
}
