/*
 * Copies the layout container's constraints and routes the copy. While either state is null, the
 * copy is stored in both start and end; once both hold values, each later run sends it through the
 * channel.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ChargerPriceSetup(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
) : Function0<Unit> {
    override operator fun invoke() {
        val realSet =
            RawConstraintSet(scope.containerObject.clone())

        if (start.value != null && end.value !=null) {
            // trySend does not suspend, and its result is not checked.
            channel.trySend(realSet)
        } else {
            start.value = realSet
            end.value = start.value
        }

    }
}
