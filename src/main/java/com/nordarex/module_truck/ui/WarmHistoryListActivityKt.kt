/*
 * Holds the two pieces a warm history list is built from: an empty-state placeholder and a row
 * renderer.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.nordarex.iwall.entity.WarmHistoryEntity
import com.nordarex.module_truck.ui.components.ServeNoData
import com.nordarex.module_truck.ui.components.WarmHistoryItem

/**
 * This needs a BoxScope receiver, so it can only be called inside a Box.
 */
internal val warmHistoryEmpty: @Composable BoxScope.() -> Unit = { ServeNoData(text = "暂无加热记录") }

/**
 * The index is ignored, so each row is drawn only from its WarmHistoryEntity.Row data.
 */
internal val warmHistoryRow: @Composable LazyItemScope.(WarmHistoryEntity.Row, index: Int) -> Unit = { row, _ ->
    WarmHistoryItem(
        condition = row
    )
}
