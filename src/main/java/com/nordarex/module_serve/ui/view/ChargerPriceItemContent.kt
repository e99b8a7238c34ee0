/*
 * Composes one charging price row inside a ConstraintLayout scope, then captures the constraints
 * that result. On each composition it touches the shared tracker state and marks the composition
 * source as content if it was still unknown. It then clears the scope, creates four references and
 * emits the time range, an optional current-period label, the fee breakdown and the total. After
 * composition, a side effect snapshots the filled scope into start/end or the channel, so the
 * scope must be fully populated before that effect runs.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.module_serve.entity.ChargePriceEntity
import kotlinx.coroutines.channels.Channel

internal class ChargerPriceItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val data: ChargePriceEntity.ChargePriceDetail
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears the references and constraints left from the previous pass before they are
        // created again.
        scope.reset()
        scope.apply {
            val (ref_time, ref_present, ref_price, ref_fee) = createRefs()

            DwText(
                text = "${data.begin}-${data.end}",
                color = cl_041826,
                modifier = Modifier.constrainAs(ref_time, PriceTitleConstraints),
                fontSize = 14.sp
            )

            // The label appears only when present is true; otherwise ref_present stays created but
            // unconstrained.
            if (data.present) {
                DwText(
                    text = "当前时段",
                    color = cl_0958F6,
                    modifier = Modifier.constrainAs(ref_present, PresentLabelConstraints),
                    fontSize = 14.sp
                )
            }

            DwText(
                text = "电费：¥${data.elePrice}/度   服务费：¥${data.servicePrice}/度  ",
                color = cl_7B7B7B,
                modifier = Modifier.constrainAs(ref_price, PriceTextConstraints(ref_time)),
                fontSize = 12.sp
            )

            // Bottom alignment lines up the 14sp, 18sp and 10sp texts on their bottom edges; for
            // example, a totalPrice of 1.2 renders as ¥1.2/度.
            Row(
                modifier = Modifier.constrainAs(
                    ref_fee, PriceTotalConstraints
                ),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start,
            ) {

                DwText(text = "¥", color = cl_041826, fontSize = 14.sp)
                DwText(text = data.totalPrice.toString(), color = cl_041826, fontSize = 18.sp)
                DwText(text = "/度", color = cl_575757, fontSize = 10.sp)
            }
        }
        SideEffect(ChargerPriceItemSideEffect(scope, start, end, channel))
    }
}
