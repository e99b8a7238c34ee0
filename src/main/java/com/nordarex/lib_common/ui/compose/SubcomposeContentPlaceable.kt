/*
 * Calls the content lambda with the header and footer indicator heights, converting them from
 * pixels to Dp through the subcompose scope's density. A height is passed only when its feature
 * flag is set; otherwise Dp.Hairline, which is zero, is passed.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

internal class SubcomposeContentPlaceable(
    private val content: @Composable (headerIndicatorHeight: Dp, footerIndicatorHeight: Dp) -> Unit,
    private val isNeedRefresh: Boolean,
    private val subcomposeScope: SubcomposeMeasureScope,
    private val headerIndicatorPlaceable: Placeable,
    private val isNeedLoadMore: Boolean,
    private val footerIndicatorPlaceable: Placeable
) {
    @Composable
    operator fun invoke() {
        content(
            if (isNeedRefresh) {
                // Placeable heights are in pixels, so toDp divides by density; for example, 84px
                // at density 2.0 gives 42dp.
                with(subcomposeScope) { headerIndicatorPlaceable.height.toDp() }
            } else {
                Dp.Hairline
            },
            if (isNeedLoadMore) {
                with(subcomposeScope) { footerIndicatorPlaceable.height.toDp() }
            } else {
                Dp.Hairline
            }
        )
    }
}
