/*
 * Takes a RawConstraintSet from the scope's cloned container object and routes it. When either the
 * start or the end state is still unset, both states are seeded; on every later call the set goes
 * to the channel instead.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ChargerDetailItemConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    override fun invoke() {
        val last = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes hand the new set over through the channel.
        if (start.value == null || end.value == null) {
            start.value = last
            // end is given the same instance as start, so after seeding both states hold one set.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a set the channel refuses is
            // dropped.
            channel.trySend(last)
        }
    }
}
