/*
 * Click handler that asks the view model to confirm arrival only while its status equals
 * confirmArrival; any other status just shows a toast saying the trip has ended.
 */
package com.nordarex.module_msg.ui

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_msg.constans.MsgConstans

class ArrivalClickAction(private val activity: MsgContentActivity) : () -> Unit {
    override fun invoke() {
        if (activity.mViewModel.setoutStatus == MsgConstans.confirmArrival) {
            activity.mViewModel.journeyConfirmArrived(1)
        } else {
            ToastHelper.show("车辆已到达，本次行程结束")
        }
    }
}
