/*
 * Draws the truck background image at full width and moves it up by the list's first visible item
 * scroll offset, converted from px to dp by the fragment. Only firstVisibleItemScrollOffset is
 * used, so the shift starts again from zero whenever a different item becomes the first visible
 * one.
 */
package com.nordarex.module_truck

import com.nordarex.module_truck.ui.TruckFragment
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.ktx.px2dp

internal class TruckPageImage(
    private val fragment: TruckFragment,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke() {
        ImageCompose(
            R.mipmap.ic_truck_bg,
            modifier = Modifier
                .fillMaxWidth()
                .absoluteOffset(
                    x = 0.dp,
                    y = -fragment.px2dp(listState.firstVisibleItemScrollOffset).dp
                ),
        )
    }
}
