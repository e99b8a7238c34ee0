/*
 * Snapshots the scope's constraints after composition. While either state is empty, the snapshot
 * is written to both states; after that, each new snapshot goes to the channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ShareCarPermissionItemConstraintLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // Copies the container so the set is not affected by later changes to the scope.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // Once both states are set, later constraint sets go through the channel
        val s = start.value
        val e = end.value
        if ((s != null) && (e != null)) {
            // trySend does not suspend; if the channel cannot accept the set, that set is dropped.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}
