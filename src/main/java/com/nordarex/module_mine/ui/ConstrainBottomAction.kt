package com.nordarex.module_mine.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.u_2

internal class ConstrainBottomAction(
    val activity: SettingActivity
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) = with(ref) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // The margin is 35dp, plus u_2.T(f_2.i()) when f_2.q(activity) holds; for example, 24
        // gives 59dp.
        bottom.linkTo(parent.bottom,
            if (f_2.q(activity)) (u_2.T(f_2.i()) + 35).dp
            else 35.dp
        )
    }
}
