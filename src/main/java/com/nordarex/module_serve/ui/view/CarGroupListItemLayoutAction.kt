/*
 * Snapshots the scope's container into a RawConstraintSet, then either seeds the start and end
 * states or forwards the snapshot through the channel.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CarGroupListItemLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still empty, both states get the same snapshot.
        if (start.value == null || end.value == null) {
            start.value = currentSet
            end.value = start.value
        } else {
            // trySend never suspends; if the channel refuses the snapshot, it is dropped.
            channel.trySend(currentSet)
        }
    }
}
