/*
 * Snapshots the scope's constraint container into a raw constraint set. On the first call, start
 * and end both receive it; later calls send each snapshot on the channel.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class TimeDialogLayoutSetter(
	private val scope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>
) : () -> Unit {
	override fun invoke() {
		val newSet = RawConstraintSet(scope.containerObject.clone())
		if (start.value != null && end.value != null) {
			// trySend does not suspend, so it can be called from this plain side effect.
			channel.trySend(newSet)
		} else {
			start.value = newSet
			end.value = start.value
		}
	}
}
