/*
 * Keeps enableScrool the inverse of the list's scroll-in-progress flag for as long as collection
 * runs.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class RecordChargingActivityContentLayout11(
    private val lazyListState: LazyListState,
    private val enableScrool: MutableState<Boolean>):RecordChargingActivityContentLayoutFunction<Boolean> {
    /**
     * Never returns normally; it suspends until the calling coroutine is cancelled, and
     * snapshotFlow skips repeated equal values.
     */
    override suspend fun collectScrollState(){

        // Scrolling is enabled only while the list is not scrolling.
        snapshotFlow {lazyListState.isScrollInProgress}.collect {
            enableScrool.value = !it
        }

    }
}
