/*
 * Snapshots the scope's container into a RawConstraintSet. When start or end is still unset, both
 * are set to that snapshot; otherwise the snapshot is queued on the channel.
 */
package com.nordarex.module_msg.ui

import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

private class MsgRawSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: androidx.compose.runtime.MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    private val end: androidx.compose.runtime.MutableState<androidx.constraintlayout.compose.RawConstraintSet?>,
    private val channel: kotlinx.coroutines.channels.Channel<androidx.constraintlayout.compose.RawConstraintSet>
) : () -> kotlin.Unit
{
    override fun invoke() {
        // Wraps a clone, not the live container, so later edits to the scope do not reach sets
        // already stored or sent.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, the set is dropped and
            // the result is ignored.
            channel.trySend(set)
        }
    }
}
