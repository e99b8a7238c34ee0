/*
 * Fills a lazy list with one row per entry of a fixed list, rendering each through ItemContent,
 * and then appends a 30 dp spacer after the last row.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CommonRefreshItems (
    private val datas: List<Any?>,
    private val itemContent: @Composable LazyItemScope.(item: Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(
        commonLazyColumn: LazyListScope
    ) {
        val count = datas.size
        commonLazyColumn.items(
            count = count,
            key = null,
            contentType = ItemContentTypeAt(NullContentType, datas),
            itemContent = ItemContent(datas, itemContent)
        )
        // The spacer is added after the data rows, so an empty list still yields exactly one item.
        commonLazyColumn.item {
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}
