/*
 * Stores keyboard visibility in shared flags; a shown keyboard also turns on search and the filter
 * view and hides filter details.
 */
package com.nordarex.module_truck.ui

import com.nordarex.module_truck.ui.other.Constans

internal fun updateImeState(imeVisible: Boolean) {
    if (imeVisible) {
        Constans.isShowSearch = true
        ChangeCarActivity.showFilterDetails = false
        ChangeCarActivity.showFilterView = true
    }
    Constans.imeVisible = imeVisible
}
