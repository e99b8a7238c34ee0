/*
 * After a composition, copies the scope's current constraints into a new RawConstraintSet and
 * routes it either to the start and end states or to the channel.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSync (
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both start and end receive the same snapshot; after that,
        // snapshots go to the channel.
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the snapshot, it is dropped.
            channel.trySend(newConstraintSet)
        }
    }

}
