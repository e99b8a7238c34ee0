/*
 * Starts cancelling a heating appointment: it disables clicks on the activity, shows the canceling
 * icon, then asks the view model to cancel, passing in the success, failure and finish listeners.
 */
package com.nordarex.module_truck.ui

import android.view.View
import com.nordarex.module_truck.R

internal class HeatCancelStartListener(private val activity: BatteryManagerActivity): Function0<Unit>{
    override fun invoke() {
        activity.setClickable(false)
        activity.mBinding.heatModifying.visibility = View.VISIBLE
        activity.mBinding.heatModifying.setImageResource(R.mipmap.canceling)
        // 1: cancel the appointment
        activity.mViewModel.makeOrCancelAppointmentHeating(
            1,
            0,
            HeatCancelSuccessListener(activity),
            HeatCancelFailureListener,
            HeatCancelFinishListener(activity)
        )
    }
}
