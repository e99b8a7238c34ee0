/*
 * Composes a selection row inside a constraint layout: a title, a red star after it, a right arrow
 * at the end, and dimmed value text placed against the arrow. After each composition it snapshots
 * the scope's constraint container. The first snapshot fills both the start and end states, and
 * later snapshots go out over the channel. It also writes the content tracker, which the measure
 * policy reads.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import kotlinx.coroutines.channels.Channel

class SelectItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title: String,
    private val dirty: Int,
    private val content: String,
    private val changed: Int
) {

    @Composable
    operator fun invoke() {
        // Assigned on every composition; SelectItemMeasurePolicy reads this same state during
        // measure.
        contentTracker.value =   Unit
        // Only an Unknown source becomes Content; a source that is already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope so the references below are created anew on each composition.
        scope.reset()
        // The destructuring takes the first four references in order: title, star, value text and
        // arrow.
        val (titleRef, star, value, arrow) = scope.createRefs()
        DwText(
            title,
            cl_041826,
            with(scope) { Modifier.constrainAs(titleRef, SelectItemTitleConstraints) },
            15.sp
        )
        DwText(
            "*",
            cl_FF2F2F,
            with(scope) { Modifier.constrainAs(star, remember(titleRef) { SelectItemStarConstraints(titleRef)}) },
            14.sp
        )

        ImageCompose(
            R.drawable.ic_arrow_right, modifier = with(scope) {
                Modifier
                    .size(24.dp)
                    .constrainAs(arrow, SelectItemArrowConstraints)
            },
        )
        DwText(
            content,
            Color.Black,
            with(scope) {
                Modifier
                    .alpha(0.6f)
                    .constrainAs(value, remember(arrow) { SelectItemContentConstraints(arrow) })
            },
            14.sp
        )
        // Publishes the new constraint set once the first one is known
        SideEffect {
            // Wraps a clone of the scope's container as the raw constraint set for this pass.
            val constraintSetForCompose = RawConstraintSet(scope.containerObject.clone())
            if (start.value != null && end.value != null) {
                // trySend does not suspend, so the side effect never waits on the channel.
                channel.trySend(element = constraintSetForCompose)
            } else {
                // On the first pass, start and end both refer to the same set.
                start.value = constraintSetForCompose
                end.value = start.value
            }
        }
    }
}
