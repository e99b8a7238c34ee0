/*
 * Snapshots the layout's current constraints; the first snapshot seeds both start and end states,
 * and later ones go to a channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import kotlin.Unit
import kotlin.jvm.functions.Function0

private class UpgradingItemLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    //首次记录起止约束集，之后把新约束集发送到通道
    override fun invoke() {
        //克隆当前约束
        val constraints = RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both receive the same snapshot.
        if (start.value == null || end.value == null) {
            start.value = constraints
            end.value = start.value
        } else {
            // trySend never suspends; a snapshot the channel cannot accept is not sent.
            channel.trySend(constraints)
        }
    }
}
