package com.nordarex.module_serve.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class GridItemConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * Runs as a SideEffect, so the snapshot includes the constraints declared in the composition
     * just applied.
     */
    override fun invoke() {
        // Copy and cache the current ConstraintSet for the ConstraintLayout for
        // applying animations in the compositions (i.e. transition between states)
        val rcs = RawConstraintSet(scope.containerObject.clone())
        // End state wasn't set, (i.e. start composition?) Just set both to the
        // current state.
        if (start.value == null || end.value == null) {
            start.value = rcs
            // On the first pass both states share one snapshot, so there is no difference between
            // them to animate.
            end.value = start.value
        } else {
            // If both states are already set, push to channel to
            // trigger animations.
            channel.trySend(rcs)
        }
    }
}
