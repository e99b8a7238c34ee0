/*
 * Copies the scope's current container into a RawConstraintSet. While start or end is still null,
 * the copy becomes both the start and the end value. Otherwise it is offered to the channel
 * without suspending. This is the same step as the side effect in the list row, written as a plain
 * function.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class CarVidioMonitorConstraintSet constructor(private val scope: ConstraintLayoutScope, private val
start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>,
                                                       private val channel: Channel<RawConstraintSet>): ()->Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            channel.trySend(constraintSet)
        }
    }
}
