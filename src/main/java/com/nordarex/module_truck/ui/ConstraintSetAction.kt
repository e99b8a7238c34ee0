/*
 * Takes snapshots of a ConstraintLayout scope's constraint state: the first call seeds both start
 * and end, and every later call queues its snapshot on the channel.
 */
package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 首次调用时记录约束集，之后的约束集发送到通道
 */
internal class ConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        // The container object is cloned so that later layout changes do not alter a snapshot
        // already stored or sent.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = set
            // End holds the same instance as start, so both states hold one identical set until
            // something else changes them.
            end.value = start.value
        } else {
            // trySend does not suspend, and if the channel cannot take the element, this snapshot
            // is dropped.
            channel.trySend(set)
        }
    }
}
