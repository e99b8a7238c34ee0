/*
 * Captures the scope's current constraints as a RawConstraintSet built from a clone of the scope's
 * containerObject. The first capture fills both the start and end states; later captures are
 * offered to the channel.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val `$scope`: ConstraintLayoutScope,
    private val `$start`: MutableState<RawConstraintSet?>,
    private val `$end`: MutableState<RawConstraintSet?>,
    private val `$channel`: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(`$scope`.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel.
        if (`$start`.value != null && `$end`.value != null) {
            `$channel`.trySend(set)
        } else {
            `$start`.value = set
            // end receives the same instance that was just stored in start.
            `$end`.value = `$start`.value
        }
    }
}
