/*
 * Submit handler: when the derived check is true, it joins the prefix and the typed text and sends
 * them to the view model with the VIN extra, or an empty string if that extra is missing.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Save button click handler.
 */
internal class SubmitPlate(
    private val activity: CarNumberActivity,
    private val isClick: State<Boolean>,
    private val address: MutableState<String>,
    private val input: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (isClick.value) {
            activity.carNumberViewModel.updatePlateNumber(
                address.value + input.value,
                activity.intent.getStringExtra(CarNumberActivity.VIN) ?: "", SubmitResult(activity)
            )
        }
    }
}
