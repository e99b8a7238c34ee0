/*
 * Side effect that snapshots the scope's current constraint container after each applied
 * composition. The first capture seeds both start and end with the same set. Once both hold a
 * value, each later snapshot is offered to channel instead.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ListItemSetCapture(
    private val scope : ConstraintLayoutScope,
    private val start : MutableState<RawConstraintSet?>,
    private val end : MutableState<RawConstraintSet?>,
    private val channel : Channel<RawConstraintSet>,
) : ()->Unit{

    override fun invoke() {
        // Cloned so that the scope.reset in the next composition does not alter the stored
        // snapshot.
        val rawSet = RawConstraintSet(this.scope.containerObject.clone())
        val start = start
        val end = end
        if (start.value != null && end.value != null) {
            val channel = channel
            // trySend never suspends; if the channel cannot accept the set, this snapshot is not
            // delivered and is not retried.
            channel.trySend(rawSet)
        } else {
            start.value = rawSet
            end.value = start.value
        }
    }
}
