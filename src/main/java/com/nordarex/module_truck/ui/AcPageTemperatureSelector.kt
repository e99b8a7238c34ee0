/*
 * Scrolls the wheel to the index of the stored temperature in datas; indexOfFirst returns -1 when
 * no entry exactly equals Constans.ac_temperature.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.module_truck.ui.other.Constans

class AcPageTemperatureSelector(
    private val datas: List<Double>,
) : (ScrollStringView) -> Unit {
    override fun invoke(view: ScrollStringView) {
        view.setSelectedPosition(datas.indexOfFirst { it == Constans.ac_temperature })
    }
}
