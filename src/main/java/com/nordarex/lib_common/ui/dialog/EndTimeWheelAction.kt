/*
 * Writes the right index into the shared state, then formats the stored end time and loads its
 * dash-separated parts into the dialog's wheels.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

internal class EndTimeWheelAction(
    private val right: Ref.IntRef,
    private val dialog: DatePickDialogForPowerConsumptionRanking,
    private val stateDelegate: MutableState<Int>,
    private val endTimeStrDelegate: MutableState<Long>
) : () -> Unit {
    override fun invoke() {
        DatePickDialogForPowerConsumptionRanking.updateState(stateDelegate, right.element)
        // Each piece of the split goes to setDataForWheelView in order.
        val split = dialog.DataFormat(DatePickDialogForPowerConsumptionRanking.getEndTimeStr(endTimeStrDelegate)).split("-")
        dialog.setDataForWheelView(split)
    }
}
