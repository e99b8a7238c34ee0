/*
 * Handles the change-car screen's result: only ChangeCarActivity.RESULT_OK does anything, flagging
 * the view model as coming from a car change and then calling resetLoginState(true, true); other
 * codes and the Intent are ignored.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.ChangeCarActivity
import com.nordarex.module_truck.ui.TruckFragment
import android.content.Intent
import com.dylanc.callbacks.Callback2

internal class TruckPageChangeCarCallback(private val fragment: TruckFragment) :
    Callback2<Int, Intent?> {
    override fun invoke(result: Int, data: Intent?) {
        if (result == ChangeCarActivity.RESULT_OK) {
            fragment.mViewModel.isFromChangeCar = true
            fragment.resetLoginState(true, true)
        }
    }
}
