/*
 * Composes a settings row inside a ConstraintLayout: a title text and a 12 by 24 dp right arrow,
 * placed by TitleConstraints and ArrowConstraints. Each composition writes contentTracker, which
 * ConstraintMeasurePolicy reads, so content changes trigger a remeasure. After the composition is
 * applied, SyncConstraintSet snapshots the constraints the row built, storing them in start and
 * end or sending them through the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825

import kotlinx.coroutines.channels.Channel

@Composable
internal fun SettingItemContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: @JvmSuppressWildcards Channel<RawConstraintSet>,
    title: String
) {
    // Written on every composition. ConstraintMeasurePolicy reads this same state during measure.
    contentTracker.value = Unit

    run {
        // Only an Unknown source becomes Content, and any source already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Cleared before refs are created again, so each composition starts from an empty scope.
        scope.reset()
        // Destructuring takes the first two refs: the first goes to the title and the second to
        // the arrow.
        val (titleRef, arrowRef) = scope.createRefs()
        DwText(title, cl_041825, modifier = scope.constrainAs(Modifier, titleRef, TitleConstraints), fontSize = 15.sp)

        ImageCompose(com.nordarex.lib_common.R.drawable.ic_arrow_right, scope.constrainAs(Modifier.size(12.dp, 24.dp), arrowRef, ArrowConstraints))

        // SideEffect runs after each successful composition, so the snapshot includes every
        // constrainAs call made above.
        SideEffect(SyncConstraintSet(scope, start, end, channel))
    }
}
