/*
 * Composes a date-range row inside a ConstraintLayout, with the formatted start time on the left,
 * the formatted end time on the right and a small 至 separator between them. Only the separator is
 * pinned to the parent, and both time texts hang off it. A text is highlighted when the shared
 * state value equals its side's marker (left or right). After each composition, a side effect
 * receives the layout scope, start, end and channel.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_939494
import kotlinx.coroutines.channels.Channel

/**
 * The start and end fields are used only by the final SideEffect; inside the constrainAs blocks,
 * start and end refer to anchors instead.
 */
private class TimeDialogLayoutConstraintLayout1(private val contentTracker: MutableState<Unit>,
                                                private val compositionSource: Ref<CompositionSource>,
                                                private val layoutScope: ConstraintLayoutScope,
                                                private val start: MutableState<Long>,
                                                private val end: MutableState<Long>,
                                                private val channel: Channel<Boolean>,
                                                private val ranking: DatePickDialogForPowerConsumptionRanking,
                                                private val left: kotlin.jvm.internal.Ref.IntRef,
                                                private val right: kotlin.jvm.internal.Ref.IntRef,
                                                private val startTimeStr: MutableState<Long>,
                                                private val state: MutableState<Int>,
                                                private val endTimeStr: MutableState<Long>,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy in TimeDialogLayoutConstraintLayout2 reads a state named
        // contentTracker, so this write lets a content pass reach measurement.
        contentTracker.value = Unit
        // Only Unknown is upgraded to Content; any other source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset() runs before createRefs() so that each composition builds its refs and
        // constraints again instead of adding to the previous pass.
        layoutScope.reset()
        val scope = layoutScope
        // ref is the separator, reference is the start-time text and reference1 is the end-time
        // text, as the constrainAs calls below bind them.
        val (ref, reference, reference1) = scope.createRefs()
        // The colour is cl_0958F6 only while state.value equals left.element. The end text checks
        // right.element, so both texts light up together only if the two markers hold the same
        // number.
        DwText(text = "${ranking.DataFormat(startTimeStr.value)}",
            color = { if (state.value == left.element) cl_0958F6 else cl_041825 }(),
            fontSize = { 16.sp }(), textAlign = { TextAlign.Center }(),
            modifier = scope.constrainAs(Modifier.click(onClick = TimeDialogLayout1Lambda71(left,
                ranking,
                state,
                startTimeStr)),
                reference) { width = Dimension.value(
                { 50.dp }())
                height = Dimension.value(
                { 50.dp }())
                // The text is a fixed 50.dp square, sits 10.dp to the left of the separator and is
                // centred vertically on it by the top and bottom links.
                end.linkTo(ref.start, margin = 10.dp)
                top.linkTo(ref.top)
                bottom.linkTo(ref.bottom)
            })
        DwText(text = "${ranking.DataFormat(endTimeStr.value)}",
            color = { if (state.value == right.element) cl_0958F6 else cl_041825 }(),
            fontSize = { 16.sp }(), textAlign = { TextAlign.Center }(),
            modifier = scope.constrainAs(Modifier.click(onClick = TimeDialogLayout1Lambda73(right,
                ranking,
                state,
                endTimeStr)),
                reference1) { width = Dimension.value(
                { 50.dp }())
                height = Dimension.value(
                { 50.dp }())
                // This mirrors the start text: a 50.dp square placed 10.dp to the right of the
                // separator and vertically centred on it.
                start.linkTo(ref.end, margin = 10.dp)
                top.linkTo(ref.top)
                bottom.linkTo(ref.bottom)
            })
        // The separator is centred on both axes of the parent, so it sets the position of the
        // whole row.
        DwText(text = "至", color = { cl_939494 }(), fontSize = { 12.sp }(),
            modifier = scope.constrainAs(Modifier,
                ref) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        // SideEffect runs after every successful composition, so the handler gets the layout scope
        // once the refs above are in place.
        SideEffect(TimeDialogLayoutConstraintLayout11(layoutScope, start, end, channel))
    }
}
