/*
 * Derives the subtitle alpha from the list's scroll offset.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.foundation.lazy.LazyListState
import com.nordarex.lib_base.ktx.dp2px

// 副标题透明度：首个可见项的滚动偏移 / 20dp
private class SubTitleAlphaFunction(private val listState: LazyListState,private val fragment: TruckFragment) :
    () -> Float {
    override fun invoke(): Float {
        // Not clamped: a 10dp offset gives 0.5 and 40dp gives 2.0, and the value resets when the
        // first visible item changes.
        return listState.firstVisibleItemScrollOffset.toFloat() / fragment.dp2px(20f)
    }
}
