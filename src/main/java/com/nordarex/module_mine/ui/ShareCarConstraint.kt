package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.u_2

internal class ShareCarConstraint(private val activity: ShareCarActivity) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        // When f_2.q is true, the 35dp bottom margin grows by u_2.T(f_2.i()); otherwise it is
        // exactly 35dp.
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom,
            if (f_2.q(activity)) (u_2.T(f_2.i()) + 35).dp else 35.dp
        )
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
