/*
 * Closed choice between two singleton control types, SIGNAL and BLE, so a when expression over
 * them needs no else branch.
 */
package com.nordarex.module_truck.ui.state

sealed class ControlType {
    object SIGNAL : ControlType()
    object BLE : ControlType()
}
