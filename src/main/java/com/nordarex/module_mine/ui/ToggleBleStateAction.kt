package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import com.nordarex.iwall.helper.BleKeyHelper

/**
 * Flips ble_P, unless BleKeyHelper.status equals 1, in which case the call returns early and
 * leaves the flag unchanged.
 */
class ToggleBleStateAction(
    private val ble_P: MutableState<Boolean>
){
    operator fun invoke() {

        if (BleKeyHelper.status==1){
            return
        }
        ble_P.value = !ble_P.value
    }
}
