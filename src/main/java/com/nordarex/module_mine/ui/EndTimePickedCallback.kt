/*
 * Stores the picked end-time text, then recomputes numDay from the start and end values held on
 * TimePickerDialog, but only once both are positive; otherwise numDay keeps its old value.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.constant.TimeConstants
import com.nordarex.module_mine.ui.dialog.TimePickerDialog

class EndTimePickedCallback(
    private val endTime: MutableState<String>,
    private val numDay: MutableState<Int>
){
    operator fun invoke(it: String) {
        endTime.value = it
        // Whole days between the picked start and end times
        if (TimePickerDialog.endTime > 0 && TimePickerDialog.startTime > 0) {
            // Integer division truncates, so a 36-hour gap gives 1 day, and an end before the
            // start gives zero or a negative count.
            numDay.value =
                ((TimePickerDialog.endTime - TimePickerDialog.startTime) / TimeConstants.DAY).toInt()
        }
    }
}
