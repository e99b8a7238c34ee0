/*
 * Makes the end time the active one: copies right into the shared index state, then reloads the
 * wheels from dialog.DataFormat's text for endTimeStr, split at each hyphen.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class TimeDialogEndWheelAction(
    private val right: Ref.IntRef,
    private val dialog: CarGroupDialog,
    private val indexState: MutableState<Int>,
    private val endTimeStr: MutableState<Long>,
) : () -> Unit {
    override fun invoke() {
        indexState.value = right.element
        dialog.setDataForWheelView(
            dialog.DataFormat(endTimeStr.value)
                .split("-")
        )
    }
}
