/*
 * Adds one lazy-list row per entry in the view model's vehicle list.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Item_List
 */
internal fun SelectVinDialog.ItemListContent(lazyColumn: LazyListScope) {
    // If the list is null, no items are added and the list stays empty.
    SelectVinDialog.mViewModel!!.relatedVinAndPlateEntity?.apply {
        lazyColumn.items(
            count = size,
            itemContent = { index ->
                ItemListItem(this, index)
            }
        )
    }
}
