/*
 * Builds a constraint block that centres an element horizontally in its parent and pins its bottom
 * above the navigation bar when that bar is visible.
 */
package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

internal class ConstrainBottomAction(
    val activity: SettingActivity
) : (ConstrainScope) -> Unit {
    /**
     * with makes the ConstrainScope the receiver, so start, end, bottom and parent below all refer
     * to it.
     */
    override fun invoke(ref: ConstrainScope) = with(ref) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The margin is 35dp, plus SizeUtils.px2dp(BarUtils.getNavBarHeight()) when BarUtils.isNavBarVisible(activity) holds; for example, 24
        // gives 59dp.
        bottom.linkTo(parent.bottom,
            if (BarUtils.isNavBarVisible(activity)) (SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat()) + 35).dp
            else 35.dp
        )
    }
}
