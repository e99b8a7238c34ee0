/*
 * Confirm handler for the ranking date dialog: it rejects an inverted range, or else reports both
 * timestamps as strings and dismisses the dialog.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper

class ConfirmClick(
    private val ranking: DatePickDialogForPowerConsumptionRanking,
    private val endTimeStr: MutableState<Long>,
    private val startTimeStr: MutableState<Long>
) : Function0<Unit> {
    override fun invoke() {
        // Equal start and end times pass; start 100 and end 50 give -50, which only shows the
        // toast and leaves the dialog open.
        if (endTimeStr.value.minus(
                startTimeStr.value
            ) < 0L) ToastHelper.show("结束时间不能小于开始时间")
        else {
            ranking.result.invoke(
                startTimeStr.value.toString(),
                endTimeStr.value.toString()
            )
            ranking.dismiss()
        }
    }
}
