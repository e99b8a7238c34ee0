/*
 * Renders one vehicle row, showing its plate number and VIN from the view model's list at the
 * given index.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun SelectVinDialog.ItemListItem(
    scope: LazyItemScope,
    index: Int
) {
    SelectVinDialog.mViewModel!!.relatedVinAndPlateEntity!!.apply {
        get(index).apply {
            ListItem(licensePlate, vin)
        }
    }
}
