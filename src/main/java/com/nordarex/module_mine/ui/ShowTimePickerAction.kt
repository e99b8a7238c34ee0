/*
 * Opens TimePickerDialog with true as its flag, stores the picked text in startTime, and then
 * recomputes numDay in the same way EndTimePickedCallback does.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import com.blankj.utilcode.constant.TimeConstants
import com.nordarex.module_mine.ui.dialog.TimePickerDialog

class ShowTimePickerAction(
    private val startTime: MutableState<String>,
    private val numDay: MutableState<Int>
){
    operator fun invoke() {
        TimePickerDialog.show(true) {
            startTime.value = it
            // Whole days between the picked start and end times
            if (TimePickerDialog.endTime > 0 && TimePickerDialog.startTime > 0) {
                // The division truncates, so a gap of 3.9 days stores 3; if either time is still
                // zero or less, numDay keeps its old value.
                numDay.value =
                    ((TimePickerDialog.endTime - TimePickerDialog.startTime) / TimeConstants.DAY).toInt()
            }
        }
    }
}
