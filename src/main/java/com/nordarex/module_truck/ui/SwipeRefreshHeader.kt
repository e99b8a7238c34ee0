/*
 * Composable that draws MsgRefreshHeader for the given MySwipeRefreshState, so it can be passed
 * wherever a composable lambda is expected.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable

import com.nordarex.lib_common.ui.compose.MsgRefreshHeader
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState

internal class SwipeRefreshHeader(private val swipeRefreshState: MySwipeRefreshState) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MsgRefreshHeader(swipeRefreshState)
    }
}
