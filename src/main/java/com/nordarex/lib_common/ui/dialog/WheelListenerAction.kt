/*
 * Runs when the wheel changes. It reads the picker's year, month and day, parses them with
 * DateFormats.dateTime into epoch milliseconds, and stores the result as the start or end time,
 * depending on which side selection matches. The start time is taken at 0:0:00 and the end time at
 * 23:59:00, so choosing the same day for both gives a range covering that day.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.TimeUtils

import picker.DataPicker

import dateformat.DateFormats

internal class WheelListenerAction(
    private val left: Int,
    private val ranking: DatePickDialogForPowerConsumptionRanking,
    private val right: Int,
    private val selection: MutableState<Int>,
    private val startTime: MutableState<Long>,
    private val endTime: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        when (selection.timeDialogSelection()) {
            // A selection matching neither left nor right changes neither time. If left equals
            // right, only this branch runs.
            left -> {//选择开始时间
                startTime.storeStartTime(
                    time = TimeUtils.string2Date("${ranking.dataPicker?.year()}-" +
                            "${ranking.dataPicker?.month()}-" +
                            "${ranking.dataPicker?.day()} 0:0:00", DateFormats.dateTime).time
                )
            }
            // The end time is saved at 23:59:00, so a range ending on the picked day includes that
            // whole day up to its last minute.
            right -> {//选择结束时间
                endTime.storeEndTime(
                    time = TimeUtils.string2Date("${ranking.dataPicker?.year()}-" +
                            "${ranking.dataPicker?.month()}-" +
                            "${ranking.dataPicker?.day()} 23:59:00", DateFormats.dateTime).time
                )
            }
        }
    }
}
