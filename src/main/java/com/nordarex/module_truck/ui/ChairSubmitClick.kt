/*
 * Click handler that reads the wind and runtime states at click time and passes both, in that
 * order, to the activity view model's chair_bt_click.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState

class ChairSubmitClick(
    private val activity: AirConditionerAndChairActivity,
    private val windState: MutableState<Int>,
    private val runtimeState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.chair_bt_click(
            windState.value,
            runtimeState.value
        )
    }
}
