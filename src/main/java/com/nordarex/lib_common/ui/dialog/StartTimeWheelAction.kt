/*
 * Writes the left index into the shared state, then formats the stored start time and splits it on
 * dashes for the dialog's wheels.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

internal class StartTimeWheelAction(
    private val left: Ref.IntRef,
    private val dialog: DatePickDialogForPowerConsumptionRanking,
    private val stateDelegate: MutableState<Int>,
    private val startTimeStrDelegate: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        DatePickDialogForPowerConsumptionRanking.updateState(stateDelegate, left.element)
        // Each piece of the split goes to setDataForWheelView in order.
        val split = dialog.DataFormat(DatePickDialogForPowerConsumptionRanking.getStartTimeStr(startTimeStrDelegate)).split("-")
        dialog.setDataForWheelView(split)
    }
}
