/*
 * Builds the electricity title row inside a constraint layout scope: it marks the content as
 * changed for the measure pass, tags the composition source, rebuilds the scope's references, and
 * emits an icon, three texts and an arrow, each bound to its own constraint object. After the
 * composition is applied, a SideEffect hands the scope, the start and end states and the channel
 * to ElectricityTitleSideEffect. ElectricityTitleMeasurePolicy reads the same tracker, so
 * composing this content schedules a fresh measure.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_serve.R
import kotlinx.coroutines.channels.Channel

internal class ElectricityTitleContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any>,
    private val end: MutableState<Any>,
    private val channel: Channel<Any?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the tracker invalidates the measure pass that reads it
        contentTracker.value = Unit
        // The source is set to Content only while it is still Unknown, so a value that is already
        // recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs lets each recomposition rebuild its references and
        // constraints from a clean scope instead of adding to those of the previous pass.
        scope.reset()
        val (iconRef, titleRef, yesterdayRef, moreRef, arrowRef) = scope.createRefs()
        ImageCompose(
            id = R.mipmap.ic_power_consumption_ranking,
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
            modifier = with(scope) {
                // The 36dp icon starts 14dp from the parent, so it ends at 50dp, which leaves a
                // 12dp gap before the title at 62dp.
                Modifier
                    .size(36.dp)
                    .constrainAs(iconRef, ElectricityTitleIconConstraint)
            }
        )
        DwText(
            text = "电耗排名",
            modifier = with(scope) { Modifier.constrainAs(titleRef, ElectricityTitleTextConstraint) },
            color = cl_041826,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
        )
        DwText(
            text = "昨天",
            modifier = with(scope) {
                Modifier.constrainAs(
                    yesterdayRef,
                    ElectricityTitleYesterdayConstraint
                )
            },
            color = cl_4a4a4a,
            fontSize = 10.sp,
        )
        DwText(
            text = "查看更多",
            modifier = with(scope) {
                Modifier.constrainAs(
                    moreRef,
                    ElectricityTitleMoreConstraint
                )
            },
            color = cl_939494,
            fontSize = 14.sp,
        )
        ImageCompose(
            id = com.nordarex.lib_common.R.drawable.ic_arrow_right,
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop,
            modifier = with(scope) {
                Modifier
                    .size(24.dp)
                    .constrainAs(arrowRef, ElectricityTitleArrowConstraint)
            }
        )
        // SideEffect runs only after this composition has been applied, so the scope it receives
        // already holds the constraints declared above.
        SideEffect(ElectricityTitleSideEffect(scope, start, end, channel))
    }
}
