/*
 * Turns air-conditioner actions into changes of shared state and view-model calls. Open or close
 * goes straight to the view model. Plus and reduce step the temperature held in Constans by 0.5
 * and push the new value into the view model's temperature flow. Steps apply only while
 * Constans.ac_open_state is true; otherwise a toast is shown.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.module_truck.ui.other.Constans
import com.nordarex.module_truck.ui.state.AirConditionerAction

class AirConditionerActionHandler(private val fragment: TruckFragment) : (AirConditionerAction) -> Unit {
    override fun invoke(action: AirConditionerAction) {
        // Any action other than these three falls to the empty else branch and is ignored.
        when (action){
            is AirConditionerAction.OPENORCLOSE -> {
                fragment.mViewModel.openOrCloseAC()
            }
            AirConditionerAction.PLUS -> {
                if (Constans.ac_open_state){
                    // The bound is tested before the step, so 31.5 goes up to 32 and a further
                    // press does nothing.
                    if (Constans.ac_temperature < 32){
                        var newTemp = Constans.ac_temperature
                        newTemp += 0.5
                        // Constans is written before the flow, and the next press reads from
                        // Constans, not from the flow.
                        Constans.ac_temperature = newTemp
                        fragment.mViewModel.ac_temperature_flow.value = newTemp
                    }
                }else{
                    ToastHelper.show("空调未开启，无法调节")
                }
            }
            AirConditionerAction.REDUCE -> {
                if (Constans.ac_open_state){
                    // As with plus, 16.5 goes down to 16 and stops there.
                    if (Constans.ac_temperature > 16){
                        var newTemp = Constans.ac_temperature
                        newTemp -= 0.5
                        Constans.ac_temperature = newTemp
                        fragment.mViewModel.ac_temperature_flow.value = newTemp
                    }
                }else{
                    ToastHelper.show("空调未开启，无法调节")
                }
            }
            else -> {}
        }
    }


}
