/*
 * Checks that the picker's chosen time is at least ten minutes ahead, then reports it in epoch
 * seconds and closes the dialog.
 */
package com.nordarex.module_mine.ui.dialog

import com.blankj.utilcode.util.TimeUtils
import com.nordarex.lib_base.utils.ToastHelper
import timeformat.DateFormats
import kotlinx.coroutines.delay

internal suspend fun OTATimePickerDialog.confirmTimeSelection() {
    val dateStr = "${dataPicker?.selectedYear}-${dataPicker?.selectedMonth}-${dataPicker?.selectedDay} " +
            "${dataPicker?.selectedHour}:${dataPicker?.selectedMinute}:00"
    
    val selectedDate = TimeUtils.string2Date(dateStr, DateFormats.DATE_TIME_FORMAT)
    val selectedTimeInSeconds = selectedDate.time / 1000
    val currentTimeInSeconds = System.currentTimeMillis() / 1000
    
    // 检查是否至少10分钟后
    if (selectedTimeInSeconds < currentTimeInSeconds + 600) {
        ToastHelper.show("请预约10分钟后的时间")
        return
    }
    result(selectedTimeInSeconds.toInt())
    delay(300)
    dismiss()
}
