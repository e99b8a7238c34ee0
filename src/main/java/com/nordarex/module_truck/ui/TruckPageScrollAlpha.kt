package com.nordarex.module_truck.ui

import androidx.compose.foundation.ScrollState
import com.blankj.utilcode.util.BarUtils
import com.nordarex.lib_base.ktx.dp2px
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * 透明度
 */
internal class TruckPageScrollAlpha(
    private val scrollState: Ref.ObjectRef<ScrollState>,
    private val fragment: TruckFragment
) : Function0<Float> {
    override fun invoke(): Float {
        // Scroll offset over BarUtils.getStatusBarHeight() plus 50dp; not clamped, so it can exceed 1.
        return scrollState.element.value.toFloat() /
                (BarUtils.getStatusBarHeight() + fragment.dp2px(50f))
    }
}
