/*
 * Selection listener for the temperature wheel that passes a settled position to the view model's
 * scroll_ac. It only does so when the AC is open and this is not the first reported selection.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.constants.BleKeyConstans
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.ui.view.ScrollStringView
import com.nordarex.lib_common.ui.view.ScrollView
import com.nordarex.module_truck.ui.other.Constans

class ACSlideTemperatureScrollListener(
    private val scrollStringView: ScrollStringView,
    private val activity: AirConditionerActivity
) : ScrollView.OnSelectedListener {
    override fun onInitiativeSelected(scrollView: ScrollView<out Any?>?, position: Int) {
    }

    override fun onSelected(scrollView: ScrollView<out Any?>?, position: Int) {
        // Positions reported while the wheel is still moving send nothing.
        if (!scrollStringView.isScrolling()) {
            if (Constans.ac_open_state && !activity.isFirst) {
                // While a control is pending, the change is refused with a toast unless
                // bleConnecting is set. The early return also leaves isFirst unchanged.
                if (!Constans.isControlLoading || BleKeyConstans.bleConnecting) {
                    activity.mViewModel.scroll_ac(position)
                } else {
                    ToastHelper.show(Constans.controlLoadingTip)
                    return
                }
            }
        }
        // The flag is cleared here, so only the first reported selection is skipped.
        activity.isFirst = false
    }
}
