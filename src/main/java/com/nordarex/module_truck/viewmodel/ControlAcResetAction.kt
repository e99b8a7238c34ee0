/*
 * Boolean callback that sets the shared Constans.ac_ctrl flag to false, whatever result it
 * receives.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.ui.other.Constans

internal object ControlAcResetAction : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Constans.ac_ctrl = false
    }
}
