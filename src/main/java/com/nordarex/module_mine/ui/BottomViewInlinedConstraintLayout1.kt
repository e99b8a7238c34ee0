/*
 * Builds the bottom action bar for OTAUpdataActivity inside an inline ConstraintLayout scope: an
 * all-select row pinned to the start edge, and one or two rounded buttons pinned to the end edge.
 * Each pass resets the scope, creates three refs, lays the children out against them, and then
 * snapshots the resulting constraints in a SideEffect. The first snapshot seeds both the start and
 * end states, and later snapshots are offered to the channel. Every click reads or writes flags on
 * the activity's view model, and controls without data or selection are drawn at 0.4 alpha and
 * their clicks do nothing.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_E7E8EA
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.dialog.BottomTwoBtDialog
import com.nordarex.module_mine.R
import kotlinx.coroutines.channels.Channel

/**
 * Holds the values the layout content captures; invoke is the content body, called by the composer
 * with its change flags.
 */
internal class BottomViewInlinedConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val activity: OTAUpdataActivity,
    private val allSelectClick: () -> Unit,
    private val dirty: Int,
    private val cancleClick: () -> Unit,
    private val upgradeClick: () -> Unit,
) {
    @Composable
    @UiComposable
    fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless the flags allow skipping and the composer is skipping; in that case
        // control falls to skipToGroupEnd.
        if ((changedFlags and 11) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-638189833, changedFlags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)")
                }
                // Writing this state invalidates the measure policy that reads it, so measurement
                // reruns whenever this content recomposes.
                contentTracker.value = Unit
                // Mark the content as the composition source unless one was already set
                if (compositionSource.value === CompositionSource.Unknown) {
                    compositionSource.value = CompositionSource.Content
                }
                // Clears the refs and constraints from the previous pass so that each pass starts
                // from an empty scope.
                scope.reset()
                with(scope) {
                // All three refs are created even when the cancel button is not shown, because the
                // cancel button's end link needs upgradeRef.
                val (allSelectRef, cancelledRef, upgradeRef) = scope.createRefs()
                val modifier = Modifier
                    .alpha(if (activity.mViewModel.hasData) 1f else 0.4f)
                    .click(remember(activity, allSelectClick) {
                        {
                            if (activity.mViewModel.hasData) {
                                // The flag is toggled before the callback runs, so allSelectClick
                                // sees the new value; with hasData false, nothing changes.
                                activity.mViewModel.allSelect = !activity.mViewModel.allSelect
                                allSelectClick()
                            }
                        }
                    })
                    .constrainAs(allSelectRef) {
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                Row(
                    modifier = modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The checked icon needs both hasData and allSelect, so the row is shown
                    // unchecked when there is no data, even if allSelect is still true.
                    ImageCompose(
                        id = if (activity.mViewModel.hasData && activity.mViewModel.allSelect) R.mipmap.ic_check else R.mipmap.ic_unsel,
                        modifier = Modifier.size(24.dp),
                    )
                    Spacer(modifier = Modifier.width(7.dp))
                    Text(
                        text = "全选",
                        color = cl_041826,
                        fontSize = 15.sp,
                    )
                }
                // The cancel-reservation button appears only when selectPos is 1, and it sits 8dp
                // to the left of the upgrade button.
                if (activity.mViewModel.selectPos == 1) {
                    BoxText(
                        text = "取消预约",
                        textColor = cl_0a59f7,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .alpha(if (!activity.mViewModel.hasSelect) 0.4f else 1f)
                            .size(80.dp, 28.dp)
                            .click(remember(activity, cancleClick) {
                                { if (activity.mViewModel.hasSelect) BottomTwoBtDialog.show("确定是否取消车辆的OTA升级预约?") { cancleClick() } }
                            })
                            .background(color = cl_E7E8EA, shape = RoundedCornerShape(14.dp))
                            .constrainAs(cancelledRef) {
                                end.linkTo(upgradeRef.start, 8.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                        ,
                    )

                }
                // The label is the modify-reservation text for selectPos 1 and the reserve-upgrade
                // text otherwise; this button is shown in every case.
                val text = if (activity.mViewModel.selectPos == 1) "修改预约" else "预约升级"
                BoxText(
                    text = text,
                    textColor = cl_0a59f7,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .alpha(if (!activity.mViewModel.hasSelect) 0.4f else 1f)
                        .size(80.dp, 28.dp)
                        .click(remember(activity, upgradeClick) {
                            { if (activity.mViewModel.hasSelect) upgradeClick() }
                        })
                        .background(color = cl_E7E8EA, shape = RoundedCornerShape(14.dp))
                        .constrainAs(upgradeRef) {
                            end.linkTo(parent.end, 16.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                    ,
                )
                }
                SideEffect {
                    // The container's constraints are cloned, so the next scope.reset does not
                    // change this snapshot.
                    val set = RawConstraintSet(scope.containerObject.clone())
                    // On the first pass, either state is still null, so both take the same set;
                    // after that, each new set goes to the channel, and trySend does not suspend,
                    // so the send fails rather than blocking if the channel cannot take it.
                    if (start.value == null || end.value == null) {
                        start.value = set
                        end.value = start.value
                    } else {
                        channel.trySend(set)
                    }
                }
                // Closes the trace section opened at the start of the body before returning.
                if (isTraceInProgress()) {
                    traceEventEnd()
                    return
                }
                return
            }
        composer.skipToGroupEnd()
        }
}
