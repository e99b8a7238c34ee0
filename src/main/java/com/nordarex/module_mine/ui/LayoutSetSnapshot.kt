/*
 * Clones the constraint scope's current container into a RawConstraintSet after each content
 * composition and hands it to the layout's shared state.
 */
package com.nordarex.module_mine.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class LayoutSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {

    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both start and end hold a set, later snapshots go to the channel. On the first run,
        // both are set to the same new snapshot instead.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}
