/*
 * Snapshots the scope's constraints into a RawConstraintSet when called. The first snapshot seeds
 * both states, and every later one is sent to the channel.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class RecordChargingDetialActivityContentLayoutConstraintLayout11(
    val `$scope`: ConstraintLayoutScope,
    val `$start`: MutableState<RawConstraintSet?>,
    val `$end`: MutableState<RawConstraintSet?>,
    val `$channel`: Channel<RawConstraintSet>,
) : () -> Unit {
    override operator fun invoke() {
        val endSet = RawConstraintSet(`$scope`.containerObject.clone())
        // Example: start and end both null → both become the new set. When both are already set,
        // the set is offered to the channel without suspending.
        if (`$start`.value == null || `$end`.value == null) { //first time
            `$start`.value = endSet
            `$end`.value = `$start`.value
        } else `$channel`.trySend(endSet)
    }
}
