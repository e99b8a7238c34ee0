/*
 * Composes the dialog's car-detail content in a full-size ConstraintLayout with a cl_F5F7F8
 * background, then publishes the constraints that the content built in outerScope. Each pass first
 * writes contentTracker, then resets outerScope, and then lets the content fill the scope again.
 * After the composition is applied, a SideEffect wraps the scope in a ConstraintSetForInlineDsl
 * and either seeds the start and end states with it or sends it on the channel.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import kotlinx.coroutines.channels.Channel

public class ItemCarDetailConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val outerScope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val dialog: SelectVinDialog
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker invalidates any reader, such as the measure in
        // ItemCarDetailMeasurePolicy, so layout runs again after this content recomposes.
        contentTracker.value = Unit
        // Only a source still marked Unknown is claimed as Content; a source that is already set
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope before the content runs keeps constraints from the previous pass from
        // mixing with the new ones.
        outerScope.reset()
        ConstraintLayout(Modifier.fillMaxWidth().fillMaxHeight().background(cl_F5F7F8)) {
            with(dialog) { ItemCarDetailContent() }
        }
        SideEffect {
            // The first constraints become both ends, later ones are handed on through the channel
            val constraintSet = ConstraintSetForInlineDsl(outerScope)
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = constraintSet
            } else {
                // trySend never suspends; if the channel cannot take the set at this moment, the
                // set is dropped and the failed result is ignored.
                channel.trySend(constraintSet)
            }
        }
    }
}
