/*
 * Callback for a ScrollStringView that ignores its argument and does nothing.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.ui.view.ScrollStringView

internal object ACSlideTemperatureNoOpCallback : (ScrollStringView) -> Unit {
    override fun invoke(it: ScrollStringView) {}
}
