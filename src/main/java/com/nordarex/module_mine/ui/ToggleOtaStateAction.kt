/*
 * Flips the OTA_P flag on every call, with no guard or other condition.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState

class ToggleOtaStateAction(
    private val OTA_P: MutableState<Boolean>
){
    operator fun invoke() {
        OTA_P.value = !OTA_P.value
    }
}
