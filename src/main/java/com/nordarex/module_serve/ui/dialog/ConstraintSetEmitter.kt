/*
 * Snapshots the constraint container of a ConstraintLayoutScope and routes the copy onward. The
 * first snapshot, or any taken while start or end is null, seeds both states with the same set.
 * Later snapshots go to the channel.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetEmitter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val state = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = state
            end.value = start.value
        } else {
            // trySend does not suspend, so a snapshot the channel cannot accept right now is
            // dropped.
            channel.trySend(state)
        }
    }
}
