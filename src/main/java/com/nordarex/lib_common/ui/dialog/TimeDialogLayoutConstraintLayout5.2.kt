/*
 * Composes the same date-range row as TimeDialogLayoutConstraintLayout1: two 50.dp time texts on
 * either side of a centred 至 separator, each highlighted when the shared state matches its side
 * marker. It differs at the edges. It does not touch a composition source. It does not pass start,
 * end or channel to a side effect. Instead, it compares the scope's helpers hash before and after
 * building the children. It registers the onHelpersChanged callback as a SideEffect only when the
 * hash has moved.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_939494
import kotlin.jvm.internal.Ref

private class TimeDialogLayoutConstraintLayout5(private val contentTracker: MutableState<Unit>,
                                                private val layoutScope: ConstraintLayoutScope,
                                                private val onHelpersChanged: Function0<Unit>,
                                                private val ranking: DatePickDialogForPowerConsumptionRanking,
                                                private val left: Ref.IntRef,
                                                private val right: Ref.IntRef,
                                                private val startTimeStr: MutableState<Long>,
                                                private val state: MutableState<Int>,
                                                private val endTimeStr: MutableState<Long>,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset() so that the check at the end compares the previous
        // pass's helper hash against what this pass leaves behind.
        val helpersHashCode = layoutScope.helpersHashCode
        // The refs must be cleared before createRefs() below, otherwise each recomposition would
        // start from the old ones.
        layoutScope.reset()
        val scope = layoutScope
        val (ref, reference, reference1) = scope.createRefs()
        // The highlight rule is the same as the end text's: cl_0958F6 when state.value equals
        // left.element, otherwise cl_041825.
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
                // In this block, end, top and bottom are the text's own anchors. The text stays
                // 10.dp to the left of the separator's start.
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
                // Here start is the anchor of the end-time text, placed 10.dp to the right of the
                // separator's end.
                start.linkTo(ref.end, margin = 10.dp)
                top.linkTo(ref.top)
                bottom.linkTo(ref.bottom)
            })
        DwText(text = "至", color = { cl_939494 }(), fontSize = { 12.sp }(),
            modifier = scope.constrainAs(Modifier,
                ref) {
                // Linking all four sides to the parent centres the separator, and the two texts
                // follow it.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            })
        // When the hash is unchanged, no SideEffect is composed this pass, so onHelpersChanged
        // does not run.
        if (layoutScope.helpersHashCode != helpersHashCode) {
            // The callback runs after this composition is applied, not while the children are
            // being built.
            SideEffect(onHelpersChanged)
        }
    }
}
