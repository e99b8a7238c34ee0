/*
 * Each time it runs, it takes a snapshot of the scope's current constraints. The first snapshot
 * fills both start and end, and later snapshots go to the channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.Unit
import kotlinx.coroutines.channels.Channel

internal class ShareCarItemConstraintAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, so a set the channel cannot accept is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            // end gets the same set as start, so both states match after the first run.
            end.value = start.value
        }
    }
}
