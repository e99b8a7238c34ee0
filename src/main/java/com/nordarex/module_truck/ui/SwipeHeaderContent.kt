/*
 * Composable header slot for SwipeRefresh that draws MsgRefreshHeader with the page's swipe state.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.Composable
import com.nordarex.lib_common.ui.compose.MsgRefreshHeader
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import kotlin.jvm.internal.Ref.ObjectRef

internal class SwipeHeaderContent(private val swipeRefreshState: ObjectRef<MySwipeRefreshState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The element is read at each composition, so a MySwipeRefreshState stored later in the
        // shared ObjectRef is used.
        MsgRefreshHeader(swipeRefreshState.element)
    }
}
