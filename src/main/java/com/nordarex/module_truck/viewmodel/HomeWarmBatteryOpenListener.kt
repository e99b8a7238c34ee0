/*
 * Watches battery status updates while heating is being switched on: either the 70-second timeout
 * resets it to off, or status 1 marks heating on; both paths clear loading and isOPening and
 * detach the listener.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.other.Constans

class HomeWarmBatteryOpenListener(private val startOpenTime: Long, private val viewModel: TruckViewModel, private val isSucc: Boolean) : TruckViewModel.BatteryInfoListener {
    override fun onInfoUpdate(status: Int) {
        //超过70秒未开启，认为开启失败
        val time = (System.currentTimeMillis() - startOpenTime) / 1000
        if (time > 70) {
            ToastHelper.show("电池加热开启失败，请稍后再试")
            Constans.home_warm_battery_loading = false
            Constans.home_warm_battery_open = false
            viewModel.isOPening = false
            viewModel.setBatteryInfoListener(null)
            return
        }

        //认为开启成功
        if (status == 1) {
            Constans.home_warm_battery_loading = false
            Constans.home_warm_battery_open = true
            viewModel.isOPening = false
            viewModel.setBatteryInfoListener(null)
            // isSucc only gates the success toast; the failure toast always shows.
            if (isSucc)
                ToastHelper.show("电池加热开启成功")
        }
    }
}
