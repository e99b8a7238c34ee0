/*
 * Callback that hides the soft keyboard and updates shared static flags. It shows filter details
 * and hides the filter view and search.
 */
package com.nordarex.module_truck.ui

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.nordarex.module_truck.ui.other.Constans

class ChangeCarPageHideKeyboard(private val keyboardController: SoftwareKeyboardController?):() -> Unit {
    override fun invoke() {
        ChangeCarActivity.showFilterDetails = true
        ChangeCarActivity.showFilterView = false
        Constans.isShowSearch = false
        // If the controller is null, only the flags change.
        keyboardController?.hide()
    }
}
