/*
 * Lays out one power-consumption ranking row inside a ConstraintLayout: a rank badge or rank
 * number, plate and VIN text, and the consumption value with its units. Writing contentTracker on
 * each composition invalidates the matching measure policy, which reads it. After each composition
 * commits, a cloned constraint set is stored in start and end on the first pass, or sent through
 * the channel on later passes.
 */
package com.nordarex.module_serve.ui.activity

import android.text.TextUtils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0A59F7
import com.nordarex.lib_common.ui.compose.cl_575757
import com.nordarex.module_serve.entity.PowerConsumeRankingItemEntity

import kotlinx.coroutines.channels.Channel

@Composable
private fun ConstraintLayoutScope.RankItemContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
    data: PowerConsumeRankingItemEntity.Row,
    activity: PowerConsumptionRankingListActivity,
) {
    // Each recomposition writes this state, and the measure policy reads it, so a change in
    // content forces a new measure.
    contentTracker.value = Unit
    // Only an Unknown source is promoted to Content; any other source is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the refs made on the previous pass, so createRefs gives the same ordered set on every
    // recomposition.
    reset()
    val (rankRef, plateRef, vinRef, unitLabelRef, kwhUnitRef, valueRef) = createRefs()
    // Rank 3 or lower shows the badge and rank 4 or higher shows the number, so one of the two is
    // visible at a time, both placed by rankRef.
    val isTopThree = data.rank <= 3
    AnimatedVisibility(
        visible = isTopThree,
        modifier = Modifier
            .size(36.dp)
            .constrainAs(rankRef, rankBadgeConstraints),
    ) {
        topThreeRankBadge(activity, data)
    }
    val isNotTopThree = data.rank > 3
    AnimatedVisibility(
        visible = isNotTopThree,
        modifier = Modifier
            .requiredWidthIn(min = 24.dp)
            .height(24.dp)
            .constrainAs(rankRef, rankNumberConstraints),
    ) {
        rankNumberText(data)
    }
    // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder.
    DwText(
        text = if (!TextUtils.isEmpty(data.plateNo)) data.plateNo else "- -",
        color = cl_041826,
        modifier = Modifier.constrainAs(
            ref = plateRef,
            constrainBlock = remember(rankRef) {
                {
                    // this.start is the ConstrainScope anchor; the bare name start would resolve
                    // to the MutableState parameter.
                    this.start.linkTo(rankRef.end, margin = 8.dp)
                    top.linkTo(rankRef.top)
                }
            }
        ),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
    DwText(
        text = data.vin,
        color = cl_575757,
        modifier = Modifier.constrainAs(
            ref = vinRef,
            constrainBlock = remember(rankRef) {
                {
                    // Spans the full width with 12dp margins and sits 4dp below the rank element.
                    this.start.linkTo(parent.start, margin = 12.dp)
                    this.end.linkTo(parent.end, margin = 12.dp)
                    top.linkTo(rankRef.bottom, 4.dp)
                }
            }
        ),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
    )
    // Ranks 1 to 3 use the highlight colour for both the value and its kWh unit; rank 4 uses the
    // default.
    DwText(
        text = data.powerConsumptionKwh.toString(),
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        modifier = Modifier.constrainAs(valueRef, valueConstraints),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
    )
    DwText(
        text = "kWh",
        color = if (data.rank <= 3) cl_0A59F7 else cl_041826,
        modifier = Modifier.constrainAs(kwhUnitRef, kwhConstraints),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
    DwText(
        text = "百公里电耗",
        color = cl_575757,
        modifier = Modifier.constrainAs(unitLabelRef, unitLabelConstraints),
        fontSize = 10.sp
    )
    // Publish the resulting constraint set, or seed start/end on the first pass
    SideEffect {
        // Cloned so later changes to containerObject do not alter the set already handed on.
        val end2 = RawConstraintSet(containerObject.clone())
        // Both are non-null only after a first pass, so from then on each new set goes to the
        // channel without suspending.
        if (start.value != null && end.value != null) {
            channel.trySend(end2)
        } else {
            // On the first pass start and end end up holding the same object.
            start.value = end2
            end.value = start.value
        }
    }
}
