package com.nordarex.module_truck.ui

import android.content.Intent
import com.nordarex.module_truck.viewmodel.TruckViewModel
import com.dylanc.callbacks.Callback2

internal class ChangeCarCallback(private val viewModel: TruckViewModel, private val truckFragment: TruckFragment) : Callback2<Int, Intent?> {
    override fun invoke(resultCode: Int, data: Intent?) {
        // Only result code 200 counts as a car change; other results and the returned data are
        // ignored.
        if (resultCode == ChangeCarActivity.RESULT_OK) {
            viewModel.isFromChangeCar = true
            truckFragment.resetLoginState(true, true)
        }
    }
}
