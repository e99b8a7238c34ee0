/*
 * Same steps as OpenOrCloseAcCallbackOne: clears the AC loading flag, then calls ac_close_open
 * only when value is true.
 */
package com.nordarex.module_truck.viewmodel

import com.nordarex.module_truck.ui.other.AcHelper
import com.nordarex.module_truck.ui.other.Constans

internal object OpenOrCloseAcCallbackTwo : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Constans.ac_loading = false
        if (value) AcHelper.ac_close_open()
    }
}
