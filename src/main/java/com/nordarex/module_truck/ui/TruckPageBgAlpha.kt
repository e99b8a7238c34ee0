package com.nordarex.module_truck.ui

import com.nordarex.lib_base.ktx.dp2px
import com.nordarex.lib_common.ui.compose.MySwipeRefreshState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * Turns the swipe-refresh indicator offset into a background alpha, scaled so that a pull of 40dp
 * gives 1.
 */
internal class TruckPageBgAlpha(
    private val swipeRefreshState: Ref.ObjectRef<MySwipeRefreshState>,
    private val fragment: TruckFragment
) : Function0<Float> {
    override fun invoke(): Float {
        // Not clamped: an offset of dp2px(80f) gives 2, and a zero offset gives 0.
        return swipeRefreshState.element.indicatorOffset.value /
                fragment.dp2px(
                    40f
                )
    }
}
