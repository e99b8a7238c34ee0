/*
 * Captures the layout scope's current container as a RawConstraintSet. The first capture seeds
 * both the start and end states, and each later capture is handed to the channel.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ServeOrderItemConstraintLayout1_1(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        val constrainSet = RawConstraintSet(scope.containerObject.clone())
        // While either state is null, both states end up holding the same set object.
        if (start.value == null || end.value == null) {
            start.value = constrainSet
            end.value = start.value
        } else {
            channel.trySend(constrainSet)
        }
    }
}
