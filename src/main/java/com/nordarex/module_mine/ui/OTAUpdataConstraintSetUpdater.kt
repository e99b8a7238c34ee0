/*
 * Snapshots the layout scope's current constraints. On the first call, while either state is still
 * null, the snapshot seeds both start and end. On later calls it is offered to the channel.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class OTAUpdataConstraintSetUpdater(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>) : () -> Unit {
    override fun invoke() {
        // Cloning the container means later edits to the scope do not change a snapshot that was
        // already stored or sent.
        val set  = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set now, the set is
            // dropped.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
