/*
 * Snapshots the current constraints of a ConstraintLayout scope into a RawConstraintSet. The first
 * snapshot fills both the start and end states, and once both are set, each later snapshot is sent
 * through the channel instead.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TobeUpgradedItemSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
):()->Unit{
    override fun invoke() {
        // 将内容状态转为Set
        val set = RawConstraintSet(scope.containerObject.clone())

        if (start.value != null && end.value != null) {
            // 通过协程通知
            channel.trySend(set)
        } else {
            // 设置当前状态
            start.value = set
            // End is given the same set as start, so after the first call both states hold one
            // instance.
            end.value = start.value
        }
    }
}
