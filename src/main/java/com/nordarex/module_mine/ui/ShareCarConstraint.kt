package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

internal class ShareCarConstraint(private val activity: ShareCarActivity) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // When BarUtils.isNavBarVisible is true, the 35dp bottom margin grows by SizeUtils.px2dp(BarUtils.getNavBarHeight()); otherwise it is
        // exactly 35dp.
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom,
            if (BarUtils.isNavBarVisible(activity)) (SizeUtils.px2dp(BarUtils.getNavBarHeight().toFloat()) + 35).dp else 35.dp
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
