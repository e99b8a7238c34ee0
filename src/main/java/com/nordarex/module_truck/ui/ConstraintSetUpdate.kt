package com.nordarex.module_truck.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // we need a brand new copy every time
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // First call sets start and end to the same set, so nothing animates initially.
        if (start.value == null || end.value == null) {
            // this is the first time we see a value, immediately use that as-is
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // this is any subsequent values - advance channel
            channel.trySend(newConstraintSet)
        }
    }
}
