/*
 * Turns item content that takes a list element into content that takes an index, by looking up
 * items[index] and passing it on with the scope.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CommonLazyColumnDatasItems4(
    val items: List<Any?>,
    val itemContent: @Composable() ((LazyItemScope, Any?) -> Unit)
) : @Composable() ((LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        itemContent(lazyItemScope, items[index])
    }

}
