/*
 * Turns the date chosen on the dialog's wheel picker into epoch milliseconds and stores it as
 * either the range start or the range end, depending on which field stateDelegate marks as active.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState

import com.blankj.utilcode.util.TimeUtils

import format.DateFormats

import kotlin.jvm.internal.Ref

class OnWheelListenerAction(
    private val left :Ref.IntRef,
    private val dialog: CarGroupDialog,
    private val right: Ref.IntRef,
    private val stateDelegate: MutableState<Int>,
    private val startTimeStrDelegate: MutableState<Long>,
    private val endTimeStrDelegate: MutableState<Long>,
) : ()->Unit {

    override fun invoke() {
        // Only a value equal to left.element or right.element writes anything; any other value
        // leaves both states unchanged.
        when (stateDelegate.value) {
            left.element -> {
                // The start is stored at 0:0:00 of the chosen day and the end at 23:59:00, so a
                // range of one picked day covers that whole day up to its last minute.
                startTimeStrDelegate.value = TimeUtils.string2Date(
                    "${
                        dialog.dataPicker?.getSelectedYear()
                    }-${dialog.dataPicker?.getSelectedMonth()}-${
                        dialog.dataPicker?.getSelectedDay()
                    } 0:0:00", DateFormats.DATE_TIME_FORMAT
                ).time
            }

            right.element -> {
                endTimeStrDelegate.value = TimeUtils.string2Date(
                    "${
                        dialog.dataPicker?.getSelectedYear()
                    }-${dialog.dataPicker?.getSelectedMonth()}-${
                        dialog.dataPicker?.getSelectedDay()
                    } 23:59:00", DateFormats.DATE_TIME_FORMAT
                ).time
            }
        }
    }
}
