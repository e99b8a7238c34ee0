/*
 * While either state is null, each snapshot of the scope's cloned container becomes both start and
 * end; once both are set, later snapshots go to the channel instead.
 */
package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * constrainSet capture
 */
internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val constrainSetStart: MutableState<RawConstraintSet?>,
    private val constrainSetEnd: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constrainSet = RawConstraintSet(scope.containerObject.clone())
        if (constrainSetStart.value != null && constrainSetEnd.value != null) {
            // trySend does not suspend, and its result is ignored, so the snapshot is dropped if
            // the channel cannot take it.
            channel.trySend(constrainSet)
        } else {
            constrainSetStart.value = constrainSet
            constrainSetEnd.value = constrainSetStart.value
        }
    }
}
