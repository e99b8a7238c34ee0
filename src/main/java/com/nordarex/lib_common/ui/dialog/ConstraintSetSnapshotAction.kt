/*
 * Each call copies the layout scope's container into a RawConstraintSet. The first call, while
 * either state is still null, seeds both start and end with that copy. Later calls offer the copy
 * to the channel without suspending.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshotAction(
    private val layoutScope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val current = RawConstraintSet(layoutScope.containerObject.clone())

        if (start.value == null || end.value == null) {
            start.value = current
            end.value = start.value

        } else {
            // trySend never suspends. A copy that the channel cannot accept, for example because
            // it is full or closed, is dropped.
            channel.trySend(current)
        }
    }
}
