/*
 * Adds every entry of the paged items to the lazy list through itemsIndexed. Each entry is drawn
 * by the given content, through a wrapper that drops null items and passes on the non-null item
 * with its index.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemsIndexed

internal class CommonPagingPageRefreshLambda(
    val lazyPagingItems: LazyPagingItems<Any>,
    val itemContent: @Composable LazyItemScope.(Any, Int) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            this.itemsIndexed(
                items = lazyPagingItems, itemContent = CommonPagingPageIndexedItemLambda(itemContent)
            )
        }
    }
}
