/*
 * Lays out one row in a ConstraintLayout with three texts: a title 16dp from the start, the total
 * fee 16dp from the end, and a yuan sign 1dp before the fee. Each invocation writes
 * contentTracker, resets the scope and creates three fresh references before constraining them. If
 * the helpers hash differs after the constrainAs calls, onHelpersChanged is handed to SideEffect
 * so it runs after composition.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText_WC1ron0
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.module_serve.constant.Constans

class TotalChargeItemConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        this.contentTracker.value = Unit
        // Captured before reset so it can be compared with the value after the constrainAs calls
        // below.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the previous pass's references so createRefs starts over and the three refs
        // stay the same on each recomposition.
        scope.reset()
        val scope = this.scope
        val createRefs = scope.createRefs()
        val tv_title = createRefs.component1()
        val tv_mun = createRefs.component2()
        val tv_unit = createRefs.component3()
        DwText_WC1ron0(
            "充电费用合计",
            cl_4a4a4a,
            scope.constrainAs(
                Modifier, tv_title) {
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, 14.sp, 0, 0L, 0, null, null,
            FontWeight.Medium, null, false, composer, 805309446, 0, 3568
        )
        // Requires Constans.recordChargingDetailData to be set before composing, or !! throws
        // NullPointerException; totalFee is shown through toString, so a value of 12.5 appears as
        // 12.5.
        DwText_WC1ron0(
            Constans.recordChargingDetailData!!.totalFee.toString(),
            cl_041826,
            scope.constrainAs(
                Modifier, tv_mun) {
                end.linkTo(parent.end, 16.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }, 18.sp, 0, 0L, 0, null, null,
            FontWeight.Medium, null, false, composer, 805309440, 0, 3568
        )
        DwText_WC1ron0(
            "¥",
            cl_041826,
            scope.constrainAs(
                Modifier, tv_unit) {
                // Anchored to the fee's start, so the sign moves left as the fee text widens; only
                // bottom is linked, so it sits on the row's bottom rather than centered.
                end.linkTo(tv_mun.start, 1.dp)
                bottom.linkTo(parent.bottom)
            }, 11.sp, 0, 0L, 0, null, null,
            FontWeight.Medium, null, false, composer, 805309446, 0, 3568
        )
        // Notify the layout when constraint helpers were added or removed during this pass
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged, composer, 0)
        }
    }
}
