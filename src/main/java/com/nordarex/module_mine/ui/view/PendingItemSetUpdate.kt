/*
 * Turns the ConstraintLayout scope's current container into a RawConstraintSet each time it runs,
 * then stores or queues it.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PendingItemSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {

    // The first constraint set is stored in both states; later ones are sent through the channel.
    override fun invoke() {
        val cs = RawConstraintSet(scope.containerObject.clone())
        // The channel is used only when both states are non-null; if either is null, both are
        // overwritten with the new set.
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, the set is dropped and
            // not retried.
            channel.trySend(cs)
        } else {
            start.value = cs
            end.value = start.value
        }
    }
}
