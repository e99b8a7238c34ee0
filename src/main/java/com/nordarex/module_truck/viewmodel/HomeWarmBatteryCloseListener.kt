/*
 * Watches battery status updates while heating is being switched off: either the 70-second timeout
 * restores the on state, or status 0 marks heating off; both paths clear loading and isOPening and
 * detach the listener.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.other.Constans

class HomeWarmBatteryCloseListener(private val startOpenTime: Long, private val viewModel: TruckViewModel, private val isSucc: Boolean) : TruckViewModel.BatteryInfoListener {
    override fun onInfoUpdate(status: Int) {
        //超过70秒，认为关闭失败
        val time = (System.currentTimeMillis() - startOpenTime) / 1000
        if (time > 70) {
            ToastHelper.show("电池加热关闭失败，请稍后再试")
            Constans.home_warm_battery_loading = false
            Constans.home_warm_battery_open = true
            viewModel.isOPening = false
            viewModel.setBatteryInfoListener(null)
            return
        }

        //认为关闭成功
        if (status == 0) {
            Constans.home_warm_battery_loading = false
            Constans.home_warm_battery_open = false
            viewModel.isOPening = false
            viewModel.setBatteryInfoListener(null)
            // isSucc only gates the success toast; the timeout toast always shows.
            if (isSucc)
                ToastHelper.show("电池加热关闭成功")
        }
    }
}
