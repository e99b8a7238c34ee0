package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.dialog.WakeTBoxDialog

/**
 * Shows the wake-TBox dialog on true and dismisses it on false.
 */
internal object AirConditionerWakeTBoxHandler : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) WakeTBoxDialog.show() else WakeTBoxDialog.dissmiss()
    }

}
