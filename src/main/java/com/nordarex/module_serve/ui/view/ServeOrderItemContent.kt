/*
 * Renders one energy order row into a ConstraintLayout scope. It resets the scope, creates five
 * references and places the station name, status, type, creation time and fee using the
 * ServeOrderItem constraint objects. After the composition is applied, a SideEffect takes a
 * snapshot of the layout constraints. The first-versus-later split in that effect only works if
 * the same start, end and channel instances persist across compositions.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_36B748
import com.nordarex.lib_common.ui.compose.cl_7B7B7B
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.module_serve.entity.EnergyOrder
import kotlinx.coroutines.channels.Channel

internal class ServeOrderItemContent(
    private val contentTracker: MutableState<Any>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val data: EnergyOrder.Record,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared contentTracker on every run, so other code holding the same state can
        // see that this content was composed.
        contentTracker.value = Unit
        // Only moves compositionSource from Unknown to Content; any other value that was set
        // elsewhere is left as it is.
        if (compositionSource.value === CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous run's references, so createRefs below starts over instead of adding
        // five more on each recomposition.
        scope.reset()
        val (title, statusDesc, content, createTime, fee) = scope.createRefs()
        // The station name stays on one line with an ellipsis, and it is bounded 90.dp before the
        // parent end so it leaves room for the status text.
        DwText(
            text = data.stationName.toString(),
            fontSize = 14.sp,
            color = cl_041826,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = with(scope) { Modifier.constrainAs(title, ServeOrderItemStartConstraint) }
        )
        // The color follows the status string. For example, status 1 gives cl_FF2F2F, while any
        // value other than 0, 1 or 2 falls back to cl_36B748, the same as 0.
        DwText(
            text = data.statusDesc,
            fontSize = 14.sp,
            color = when (data.status.toString()) {
                "0" -> cl_36B748
                "1" -> cl_FF2F2F
                "2" -> cl_0a59f7
                else -> cl_36B748
            },
            modifier = with(scope) { Modifier.constrainAs(statusDesc, ServeOrderItemStatusDescConstraint) }
        )
        DwText(
            text = data.typeDesc,
            fontSize = 12.sp,
            color = cl_7B7B7B,
            modifier = with(scope) { Modifier.fillMaxWidth().constrainAs(content, ServeOrderItemTypeDescConstraint(title)) }
        )
        Row(
            modifier = with(scope) { Modifier.constrainAs(createTime, ServeOrderItemCreateTimeConstraint(content)) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            DwText(
                text = data.createTime.toString(),
                fontSize = 12.sp,
                color = cl_7B7B7B
            )
        }
        // Pinned to the bottom end of the parent; an orderFee of 12.5 is shown as ¥12.5.
        DwText(
            text = "¥" + data.orderFee.toString(),
            fontSize = 14.sp,
            color = cl_041826,
            modifier = with(scope) { Modifier.constrainAs(fee, ServeOrderItemFeeConstraint) }
        )
        // The first constraint set is stored, later ones are sent through the channel
        SideEffect {
            // Wraps a clone of the container rather than the live one that scope.reset works on in
            // the next composition.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Once both states hold a set, each new snapshot is offered with trySend, which does
            // not suspend inside the effect. A set that the channel cannot take at once is not
            // delivered.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On the first run, start and end get the same snapshot, which makes the check
                // above true from the next run on.
                start.value = set
                end.value = start.value
            }
        }
    }
}
