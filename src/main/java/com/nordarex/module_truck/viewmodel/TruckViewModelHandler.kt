/*
 * Runs two polling loops on the given looper. GET_VEHICLE_INFO refreshes the selected vehicle, and
 * GET_BATTERY_INFO reads the battery heating status; each loop reschedules itself with its own
 * delay. Battery results are stored in the view model and mapped to the shared heating flags
 * unless a switch is in progress. They are then passed to the view model's current battery
 * listener, which is how the open and close listeners receive updates.
 */
package com.nordarex.module_truck.viewmodel

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.nordarex.module_truck.ui.other.Constans

class TruckViewModelHandler(private val viewModel: TruckViewModel, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == viewModel.GET_VEHICLE_INFO) {
            if (Constans.isControlLoading) {
                Log.d("TruckViewModel", "handleMessage: isControlLoading")
                // While a control command runs, skip the refresh and retry after
                // DELAY_TIME_VEHICLE.
                sendEmptyMessageDelayed(viewModel.GET_VEHICLE_INFO, viewModel.DELAY_TIME_VEHICLE)
            } else {
                Log.d("TruckViewModel", "handleMessage: getSelectedVehicle")
                viewModel.getSelectedVehicle {
                    Log.d("TruckViewModel", "handleMessage: getSelectedVehicle--end")
                    // The next poll is queued only from the completion callback, so refreshes
                    // never overlap; if the callback never runs, vehicle polling stops.
                    sendEmptyMessageDelayed(viewModel.GET_VEHICLE_INFO, viewModel.DELAY_TIME_VEHICLE)
                }
            }
        } else if (msg.what == viewModel.GET_BATTERY_INFO) {
            viewModel.batteryApi.getOrderWarmStatus { result,data ->
                if (result) {
                    Log.d("TruckViewModel", "handleMessage-getOrderWarmStatus: succ")
                    viewModel.batteryStatusEntity = data

                    if (viewModel.batteryStatusEntity != null) {
                        viewModel.heatingStatus = viewModel.batteryStatusEntity!!.heatingStatus
                        // While isOPening is set, the open or close listener sets the flags, so
                        // polling leaves them alone.
                        if(!viewModel.isOPening){
                            if (viewModel.heatingStatus == 0) {
                                Constans.home_warm_battery_loading = false
                                Constans.home_warm_battery_open = false
                            } else if (viewModel.heatingStatus == 1) {
                                Constans.home_warm_battery_loading = false
                                Constans.home_warm_battery_open = true
                            } else if (viewModel.heatingStatus == 2) {
                                Constans.home_warm_battery_loading = true
                                Constans.home_warm_battery_open = true
                            }
                        }
                        // The listener receives every successful status, even while isOPening is
                        // set.
                        viewModel.mBatteryInfoListener?.onInfoUpdate(viewModel.heatingStatus)
                    }
                } else {
                    Log.d("TruckViewModel", "handleMessage-getOrderWarmStatus: fail")
                }
                // Runs after both success and failure, but battery polling continues only while
                // isResume is true.
                if (viewModel.isResume)
                    sendEmptyMessageDelayed(viewModel.GET_BATTERY_INFO, viewModel.DELAY_TIME_BATTERY)
            }
        }
    }
}
