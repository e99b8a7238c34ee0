/*
 * Handles the change-car result. Only RESULT_OK flags the view model as coming from a car change
 * and resets the login state; the intent is ignored.
 */
package com.nordarex.module_truck.ui

import android.content.Intent

import com.dylanc.callbacks.Callback2

/**
 *  跳转我的车辆的回调
 */
internal class ChangeCarResultCallback(private val fragment: TruckFragment) :
    Callback2<Int, Intent?> {
    override fun invoke(resultCode: Int, intent: Intent?) {
        if (resultCode == ChangeCarActivity.RESULT_OK) {
            fragment.mViewModel.isFromChangeCar = true
            fragment.resetLoginState(true, true)
        }
    }
}
