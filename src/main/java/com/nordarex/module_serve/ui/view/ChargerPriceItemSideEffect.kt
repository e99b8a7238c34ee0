/*
 * Runs after each composition of the price item and snapshots the scope's constraint object into a
 * RawConstraintSet. The first snapshot seeds start and end with the same set. Later snapshots go
 * to trySend, which does not suspend; its result is ignored.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Keeps the first constraint set in start/end; later ones are sent through the channel.
internal class ChargerPriceItemSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
