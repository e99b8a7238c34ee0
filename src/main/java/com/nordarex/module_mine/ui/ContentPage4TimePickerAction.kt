/*
 * Serves as the click callback for one list item: it opens the time picker, then hands the picked
 * value to the view model's appointmentManage, with contentPage4HandleListAction(activity) as the
 * completion block.
 */
package com.nordarex.module_mine.ui

import android.util.Log
import com.nordarex.module_mine.entity.OTAHandleEntity
import com.nordarex.module_mine.ui.dialog.OTATimePickerDialog

class ContentPage4TimePickerAction(private val activity: OTAUpdataActivity, private val item: OTAHandleEntity.Handle) :
    () -> Unit {
    override fun invoke() {
        // The booking runs only inside the picker's callback, so nothing is sent until a time is
        // chosen.
        OTATimePickerDialog.show {
            Log.e("aaa", "OTATimePickerDialog===$it")
            // Sends isUpdata false and a one-element list holding this item's vehicleName as
            // text.
            activity.mViewModel.appointmentManage(it, isUpdata = false, vehicleNameList = listOf(item.vehicleName.toString()), block = contentPage4HandleListAction(activity))
        }
    }
}
