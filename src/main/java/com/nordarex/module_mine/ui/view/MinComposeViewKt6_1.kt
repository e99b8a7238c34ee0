/*
 * Runs as the SideEffect of MinComposeViewKt6 and snapshots the constraint set the scope has just
 * built. While the start or end state is null, the snapshot seeds both states with one instance.
 * After that, every new snapshot is offered to the channel instead.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class MinComposeViewKt6_1(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val constraintSet = scope.containerObject
        // Only this clone is stored or sent, so the scope's container object is never passed on
        // directly.
        val clone = RawConstraintSet(constraintSet.clone())
        // The first set fills both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = clone
            // Both states now hold the same instance, so the next run takes the channel branch.
            end.value = start.value
        } else {
            // trySend returns without suspending, as required inside this ordinary callback.
            channel.trySend(clone)
        }
    }
}
