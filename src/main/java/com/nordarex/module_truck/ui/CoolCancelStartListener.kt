/*
 * Starts cancelling a cooling appointment: it disables clicks on the activity, shows the canceling
 * icon, then asks the view model to cancel, passing in the success, failure and finish listeners.
 */
package com.nordarex.module_truck.ui

import android.view.View
import com.nordarex.module_truck.R

internal class CoolCancelStartListener(private val activity: BatteryManagerActivity):Function0<Unit>{
    override fun invoke() {
        activity.setClickable(false)
        activity.mBinding.coolModifying.visibility = View.VISIBLE
        activity.mBinding.coolModifying.setImageResource(R.mipmap.canceling)
        // 1: cancel the appointment
        activity.mViewModel.makeOrCancelAppointmentCooling(
            1,
            0,
            CoolCancelSuccessListener(activity),
            CoolCancelFailureListener,
            CoolCancelFinishListener(activity)
        )
    }
}
