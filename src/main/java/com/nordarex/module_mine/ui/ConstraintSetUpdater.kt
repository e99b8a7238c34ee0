/*
 * Captures a ConstraintLayoutScope's current constraints as a RawConstraintSet, built from a clone
 * of its container object, and routes it either to the start and end states or to the channel.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    // The first set fills both states; later sets go through the channel
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, and a set the channel refuses is dropped without notice.
        if (start.value != null && end.value != null) channel.trySend(set)
        else {
            start.value = set
            // If only one state was non-null, both are overwritten.
            end.value = start.value
        }
    }
}
