/*
 * Indexed item content for paged lists that reorders the arguments to item then index, and passes
 * them on only when the item is present.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CommonPagingPageIndexedItemLambda(
    val itemContent: @Composable() ((LazyItemScope, Any, Int) -> Unit)
) : @Composable() ((LazyItemScope, Int, Any?) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, item: Any?) {
        // Placeholders of not yet loaded pages are skipped
        item?.let {
            itemContent(lazyItemScope, it, index)
        }
    }
}
