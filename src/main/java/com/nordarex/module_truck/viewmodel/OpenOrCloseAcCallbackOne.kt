/*
 * Completion callback for an AC command: clears the loading flag and calls ac_close_open only on
 * success.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

internal object OpenOrCloseAcCallbackOne : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Constans.ac_loading = false
        if (value) AcHelper.ac_close_open()
    }
}
