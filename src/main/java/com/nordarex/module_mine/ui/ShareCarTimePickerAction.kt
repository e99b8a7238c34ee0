/*
 * Opens TimePickerDialog with false as its first argument, passing a callback that holds the
 * end-time and day-count states.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import com.nordarex.module_mine.ui.dialog.TimePickerDialog

internal class ShareCarTimePickerAction(private val endTimeDelegate: MutableState<String>, private val numDayDelegate: MutableState<Int>) :
    Function0<Unit> {
    override fun invoke() {
        TimePickerDialog.show(false, ShareCarTimePickerCallback(endTimeDelegate, numDayDelegate))
    }

}
