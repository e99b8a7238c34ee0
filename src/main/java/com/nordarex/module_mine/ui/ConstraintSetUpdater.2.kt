/*
 * Snapshots the layout scope's constraint container into a RawConstraintSet on each invocation. On
 * first use it seeds both the start and end states with that snapshot; after that, it passes each
 * snapshot to the channel.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(private val scope: ConstraintLayoutScope,
                           private val start: MutableState<RawConstraintSet?>,
                           private val end: MutableState<RawConstraintSet?>,
                           private val channel: Channel<RawConstraintSet>) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored here.
            channel.trySend(set)
        }
    }
}
