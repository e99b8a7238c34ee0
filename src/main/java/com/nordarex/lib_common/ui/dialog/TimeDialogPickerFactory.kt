/*
 * Builds the date picker view for the dialog: it creates a picker, stores it on the dialog, limits
 * it to the year before defTimeStr's year through that year, selects the date in defTimeStr,
 * styles it, and sends wheel events to the shared callback.
 */
package com.nordarex.lib_common.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import cn.addapp.pickers.widget.WheelView
import picker.DatePicker
import kotlin.jvm.internal.Ref

internal class TimeDialogPickerFactory(
    private val dialog: CarGroupDialog,
    private val defTimeStr: List<Int>,
    private val onWheelListener: Ref.ObjectRef<() -> Unit>,
) : (Context) -> View {
    override fun invoke(it: Context): View {
        val picker = DatePicker(dialog.activity)
        // Each call replaces the dialog's stored picker with this new instance.
        dialog.dataPicker = picker
        // With year Y in defTimeStr[0], the range runs from 1 January of Y−1 to 31 December of Y.
        picker.setStartDate(defTimeStr[0] - 1, 1, 1)
        picker.setEndDate(defTimeStr[0], 12, 31)
        picker.setTextSize(17)
        picker.setCyclic(false)
        picker.setLabelTextSize(16)
        picker.setSelectedDate(defTimeStr[0], defTimeStr[1], defTimeStr[2])
        picker.setSelectedTextColor(Color.parseColor("#0053FF"))
        picker.setTextColor(Color.parseColor("#32424F"))
        picker.setLabels("年", "月", "日")
        picker.setTitleVisible(false)
        picker.setLabelVisible(true)
        picker.setDividerVisible(false)
        picker.setShadowVisible(true)
        picker.setCancelable(true)
        picker.setDividerThickness(2)
        picker.setAnimationEnabled(false)
        picker.setRoundCorners(false)
        // The cast assumes the picker's view is a LinearLayout whose direct children include the
        // wheels.
        val linearLayout = picker.view as LinearLayout
        // Widen the row spacing of every wheel in the picker
        repeat(linearLayout.childCount) {
            val v = linearLayout.getChildAt(it)
            if (v is WheelView) {
                v.setLineSpacingMultiplier(3f)
            }
        }
        // Every wheel move then reaches the shared callback through a runnable posted on this
        // view.
        picker.setOnWheelListener(DatePickerWheelListener(picker, onWheelListener))
        return picker.view
    }
}
