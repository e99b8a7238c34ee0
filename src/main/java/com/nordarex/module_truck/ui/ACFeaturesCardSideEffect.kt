/*
 * Snapshots the layout scope's constraints after a composition by cloning its container object
 * into a RawConstraintSet. While start or end is still null, the snapshot seeds both states; once
 * both are set, it is offered to the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ACFeaturesCardSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets go through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet
            // End is given the very set just stored in start, so both begin from one snapshot.
            end.value = start.value
        }

    }
}
