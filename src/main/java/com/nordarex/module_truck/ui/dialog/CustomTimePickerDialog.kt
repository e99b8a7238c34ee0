/*
 * Dialog for choosing a day, hour and minute: it inflates a fixed layout, seeds the picker with
 * the constructor's target values, and on confirm passes the picker's current values to the
 * listener and then dismisses. Cancel dismisses without calling the listener.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.weight.CustomTimePicker

class CustomTimePickerDialog(
    private val targetDay: Int,
    private val targetHour: Int,
    private val targetMinute: Int,
    private val listener: OnTimeSetListener
) : BaseDialogHelper() {

    interface OnTimeSetListener {
        fun onTimeSet(day: Int, hour: Int, minute: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 直接内联XML视图
        val view = inflater.inflate(R.layout.dialog_custom_time_picker, container, true)

        // requireViewById throws when an id is missing, so a layout without any of these three
        // views fails as soon as the dialog is created.
        val timePicker = view.requireViewById<CustomTimePicker>(R.id.timePicker)
        val btnConfirm = view.requireViewById<Button>(R.id.btnConfirm)
        val btnCancel = view.requireViewById<Button>(R.id.btnCancel)

        // 回显目标值
        timePicker.setDefaultTime(targetDay, targetHour, targetMinute)

        // 确认按钮点击
        btnConfirm.setOnClickListener {
            listener.onTimeSet(timePicker.day, timePicker.hour, timePicker.minute)
            dismiss()
        }

        // 取消按钮点击
        btnCancel.setOnClickListener {
            dismiss()
        }

        return view
    }
}
