/*
 * Handles temperature wheel selections: with the AC on, it records the position, shows a tip at
 * either end of the range and stores the chosen value in Constans.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.view.ScrollView
import com.nordarex.module_truck.ui.other.Constans

class AcPageTemperatureSelectedListener(
    private val datas: List<Double>,
    private val selectPos: MutableState<Int>
) : ScrollView.OnSelectedListener {

    override fun onSelected(view: ScrollView<*>, position: Int) {
        // A selection made while the AC is off changes neither the state nor the stored
        // temperature.
        if (Constans.ac_open_state) {
            selectPos.value = position

            if (position == 0) ToastHelper.show(Constans.ac_low_tip)
            if (position == datas.lastIndex) ToastHelper.show(Constans.ac_high_tip)

            Constans.ac_temperature = datas[position]
        }
    }

    override fun onInitiativeSelected(view: ScrollView<*>, position: Int) {

    }
}
