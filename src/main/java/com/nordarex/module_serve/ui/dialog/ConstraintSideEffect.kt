/*
 * Records the composed constraints. The first run fills both start and end with one snapshot, and
 * every later run sends the new snapshot through the channel.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so that later resets or edits of the scope do not change this
        // snapshot.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored here.
            channel.trySend(rawConstraintSet)
        }
    }
}
