/*
 * Adapts a per-item content lambda to the index form that lazy items expect. It looks up
 * items[index] and renders it in the given scope, so an index outside the list throws.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ItemContent (
    private val items: List<Any?>,
    private val itemContent: @Composable LazyItemScope.(item: Any?) -> Unit
) : (@Composable LazyItemScope.(Int) -> Unit) {


    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item: Any? = items[index]
        itemContent(scope, item)
    }

}
