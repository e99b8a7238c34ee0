/*
 * Turns the vertical scroll offset into a subtitle alpha that reaches 1 after 20dp of scrolling.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import com.nordarex.lib_base.ktx.dp2px
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * sub title 透明度
 */
internal class TruckPageSubTitleAlpha(
    private val scrollState: Ref.ObjectRef<ScrollState>,
    private val fragment: TruckFragment
) : Function0<Float> {
    override fun invoke(): Float {
        // Not clamped: a scroll of dp2px(40f) pixels gives 2, and zero scroll gives 0.
        return scrollState.element.value.toFloat() /
                fragment.dp2px(
                    20f
                )
    }
}
