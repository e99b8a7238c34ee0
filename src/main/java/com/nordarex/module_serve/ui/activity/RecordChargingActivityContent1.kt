/*
 * Lays out one row, a title, a content text and a right arrow, inside a shared constraint layout
 * scope and passes a snapshot of the resulting constraints outward. Each composition resets the
 * scope, rebuilds the three references and their constraints, and after commit copies the
 * container into the start and end states or the channel.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826

import kotlinx.coroutines.channels.Channel

@Suppress("NAME_SHADOWING", "FunctionName", "LocalVariableName")
internal class RecordChargingActivityContent1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title:String,
    private val content:String,
    private val color:Long
) {

    @Composable
    operator fun invoke() {
        val contentTracker: MutableState<Unit> = contentTracker
        // This write pairs with the read of contentTracker in the measure policy, so recomposing
        // this content reaches the measure pass.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; any other value set elsewhere stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value = CompositionSource.Content
        val scope: ConstraintLayoutScope = scope
        // Clears references and constraints from the previous pass so createRefs starts fresh and
        // nothing accumulates.
        scope.reset()
        val start: MutableState<RawConstraintSet?> = start
        val end: MutableState<RawConstraintSet?> = end
        val channel: Channel<RawConstraintSet> = channel
        val content: String = content
        val color: Long = color
        val (titleRef: ConstrainedLayoutReference, contentRef: ConstrainedLayoutReference, arrowRef: ConstrainedLayoutReference) = scope.createRefs()
        run {
            val fontSize: TextUnit = 15.sp
            val titleModifier: Modifier = scope.constrainAs(Modifier, titleRef, RecordChargingActivitySelectItem31)
            DwText(title, cl_041826, titleModifier, fontSize)
        }
        ImageCompose(R.drawable.ic_arrow_right, scope.constrainAs(Modifier.size(24.dp), arrowRef, RecordChargingActivitySelectItem32))
        run {
            val fontSize: TextUnit = 14.sp
            // Keyed on arrowRef, the block that places the content against the arrow is rebuilt
            // only when that reference changes.
            val constrainBlock = remember(arrowRef) { RecordChargingActivitySelectItem331(arrowRef) }
            val contentModifier: Modifier = scope.constrainAs(Modifier, contentRef, constrainBlock)
            DwText(content, color, contentModifier, fontSize)
        }
        // The first composition fills both sets; later ones send the new set for animation.
        SideEffect {
            // The clone keeps this snapshot fixed when the next reset changes the container.
            val set = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = set
                // Both states point at the same set, so the first frame has no difference to
                // animate.
                end.value = start.value
            } else {
                // trySend never suspends; if the channel cannot take the set, it is dropped and
                // the result is ignored.
                channel.trySend(set)
            }
        }
    }

}
