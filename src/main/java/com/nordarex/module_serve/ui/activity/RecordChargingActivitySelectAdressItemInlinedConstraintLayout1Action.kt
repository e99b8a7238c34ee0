/*
 * Takes a snapshot of the constraint container after composition. The first run stores the clone
 * in start and then copies it to end, so both hold the same set. Once both are non-null, each
 * later snapshot is offered to the channel with trySend, which does not suspend and leaves the
 * value unsent if the channel refuses it.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class RecordChargingActivitySelectAdressItemInlinedConstraintLayout1Action(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
