/*
 * Takes a snapshot of the layout scope's current constraints by cloning them into a raw set. It
 * then passes the set on depending on whether start and end are already filled.
 */
package com.nordarex.lib_common.ui.compose

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CommonLazyColumnConstraintSetLambda(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        // The first pass stores the set, later ones are sent through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(set)
        } else {
            start.value = set
            // End is given the same set as start, so after the first pass both states hold one set
            // object.
            end.value = start.value
        }
    }
}
