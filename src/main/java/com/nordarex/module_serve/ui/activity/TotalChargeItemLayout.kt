/*
 * Content lambda for the total-charge row of an inline ConstraintLayout. It composes a label, the
 * record's total fee and a currency sign, and attaches each to a constraint lambda through
 * constrainAs. After composition it takes a snapshot of the container's constraints. On the first
 * pass that snapshot fills both the start and end states. Later passes send it through the channel
 * instead. Writing contentTracker on every composition makes TotalChargeItemMeasurePolicy, which
 * reads it, measure again when this content recomposes.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

class TotalChargeItemLayout(private val contentTracker: MutableState<Unit>, private val compositionSource: Ref<CompositionSource>, private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>):
        @Composable() () -> Unit {
    @Composable()
    override operator fun invoke() {
        contentTracker.value = Unit
        // Records that the composition came from content, but only if no other source has been set
        // yet.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints from the previous pass, so this pass builds them
        // again from scratch.
        scope.reset()
        val refs = scope.createRefs()
        val labelRef = refs.component1()
        val feeRef = refs.component2()
        val yuanRef = refs.component3()
        DwText(
            text = "充电费用合计",
            color = cl_4a4a4a,
            modifier = with(scope) { Modifier.constrainAs(labelRef, ConstrainTotalLabel) },
            fontSize = 14 .sp,
            fontWeight = FontWeight.Medium
        )
        val recordChargingDetailData = Constans.recordChargingDetailData
        // Throws if Constans holds no detail record. The fee is shown in its default string form,
        // with no formatting.
        val totalFee = recordChargingDetailData!!.totalFee
        DwText(
            text = "${totalFee}",
            color = cl_041826,
            modifier = with(scope) { Modifier.constrainAs(feeRef, ConstrainTotalFee) },
            fontSize = 18 .sp,
            fontWeight = FontWeight.Medium
        )
        // Remembered per feeRef, so the sign's constraint lambda, which is given the fee's
        // reference, is not created again on every recomposition.
        val yuanConstraints = remember(feeRef) { ConstrainYuanSign(feeRef) }
        DwText(
            text = "¥",
            color = cl_041826,
            modifier = with(scope) { Modifier.constrainAs(yuanRef, yuanConstraints) },
            fontSize = 11 .sp,
            fontWeight = FontWeight.Medium
        )
        SideEffect {
            // Once both sets are known, further changes go through the channel; otherwise seed them
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                channel.trySend(constraintSet)
            } else {
                start.value = constraintSet
                // On the first pass both states end up holding the same snapshot.
                end.value = start.value
            }
        }
    }
}
