/*
 * Snapshots the current constraints of a ConstraintLayoutScope each time it is invoked and routes
 * them: the first snapshot seeds both the start and end states, and later ones are offered to a
 * channel for a consumer to pick up.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
): Function0<Unit> {
    override fun invoke(): Unit {
        val raw: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both get the same snapshot, so start and end begin equal.
        if (start.value == null || end.value == null) {
            raw.also {
                start.value = it
                end.value = start.value
            }
        } else {
            // trySend does not suspend; if the channel cannot take the value, this snapshot is
            // dropped.
            channel.trySend(raw)
        }
    }
}
