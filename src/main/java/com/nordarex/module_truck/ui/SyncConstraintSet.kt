/*
 * Captures a clone of the scope's container constraints after composition. While start or end is
 * still null, both are set to that same copy. Once both hold a value, later copies go to the
 * channel with trySend, which drops a copy the channel cannot accept at that moment.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SyncConstraintSet(val scope: ConstraintLayoutScope, val start: MutableState<RawConstraintSet?>, val end: MutableState<RawConstraintSet?>, val channel: Channel<RawConstraintSet>) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the stored set separate from the container object that the scope keeps
        // changing.
        val copy = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(copy)
        } else {
            start.value = copy
            // Both states point to one copy, so the next call takes the channel branch.
            end.value = start.value
        }
    }
}
