/*
 * Draws one reservation entry as the content of a constraint layout and hands on the constraint
 * set it produces. A run marks the content tracker and composition source, resets the shared
 * scope, and creates fresh references. It then places a selection icon, a details row, a vehicle
 * row, version and publish-date rows, a divider, and the scheduled time and duration rows, tied to
 * one another by constraints. Taps on the icon or the details row flip the entry's selection state
 * and then call the supplied callback. After composition, a side effect copies the scope's
 * constraints and either seeds the start and end states or sends the copy on the channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.DateFormatYMD
import com.nordarex.lib_common.helper.DateFormatYMDHM
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_ECECEC
import com.nordarex.module_mine.R as MineR
import com.nordarex.module_mine.entity.OTAAppointEntity

import kotlinx.coroutines.channels.Channel

/**
 * Keeps everything the content lambda needs as fields, so invoking it with a composer and change
 * flags runs the layout content; start, end and channel receive the constraint sets it produces.
 */
internal class ReserveItemConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val parentChanged: Int,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val channel: Channel<Any>,
    val appoint: OTAAppointEntity.Appoint,
    val click: (() -> Unit)
) :
    @Composable
    ((Composer, Int) -> Unit) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // When the change flags report nothing new and the composer allows skipping, the whole
        // group is skipped. The return comes before the trace start, so no trace end is left
        // unmatched.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The trace start and end are both guarded by the same check, so no events are emitted
        // while tracing is off.
        if (isTraceInProgress()) {
            traceEventStart(
                -638189833,
                changed,
                -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)"
            )
        }
        // Writing the tracker on every run records that the content has recomposed, for whatever
        // observes this state.
        contentTracker.value = Unit
        // The source is only moved from Unknown to Content, so a source that was already set is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown)
            compositionSource.value = CompositionSource.Content



        // The scope is reset before references are created, so constraints from the previous run
        // do not carry into this one.
        scope.reset()
        val (check, rowTop, guideTop, ivRight, rowUpgradeVersion, line, rowUpgradeTime, linePublish, linePromiseB, linePromiseC) = scope.createRefs()

        with(scope) {
            // Only a selection value of true shows the checked icon; false or null both show the
            // unselected one.
            ImageCompose(
                id = if (appoint.isSelect.value == true) MineR.mipmap.ic_check else MineR.mipmap.ic_unsel,
                modifier = Modifier
                    .size(24.dp)
                    .click {
                        // The flag is flipped before the callback runs, so the callback already
                        // sees the new selection.
                        appoint.isSelect.value = !appoint.isSelect.value
                        click.invoke()
                    }
                    .constrainAs(check) {
                        // The icon sits at the parent's start, its top level with the vehicle row,
                        // and its bottom tied to the guideTop reference.
                        start.linkTo(parent.start)
                        top.linkTo(rowTop.top)
                        bottom.linkTo(guideTop.bottom)
                    }
            )

            // Tapping this row has the same effect as tapping the icon: the selection flips, then
            // the callback runs.
            Row(modifier = Modifier
                .click {
                    appoint.isSelect.value = !appoint.isSelect.value
                    click.invoke()
                }
                .constrainAs(ivRight) {
                    // Pinned to the parent's end and level with the top of the vehicle row.
                    top.linkTo(rowTop.top)
                    end.linkTo(parent.end)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    DwText("升级详情", color = cl_31424E, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    ImageCompose(id = R.drawable.ic_arrow_right, modifier = Modifier.size(24.dp))
                }
            )

            // The vehicle row anchors the layout: it sits 24dp from the parent's top and start,
            // and the other elements align to its top or start.
            Row(modifier = Modifier
                .constrainAs(rowTop) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    DwText("${appoint.vehicleName}", color = cl_041826, fontSize = 14.sp)
                    Spacer(modifier = Modifier.size(4.dp))
                    DwText("(" + "${appoint.plateNumber}" + ")", color = cl_4a4a4a, fontSize = 14.sp)
                })

            // The version row starts 32dp after the vehicle row ends.
            Row(modifier = Modifier.constrainAs(rowUpgradeVersion) {
                top.linkTo(rowTop.top)
                start.linkTo(rowTop.end, margin = 32.dp)
            },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    DwText("升级版本", color = cl_939494, fontSize = 12.sp)
                    SpacerW(8)
                    DwText("${appoint.upgradeVersion}", color = cl_939494, fontSize = 12.sp)
                })

            // The publish-date row follows 24dp after the version row, so these three top rows
            // form one chain from left to right.
            Row(
                modifier = Modifier.constrainAs(rowUpgradeTime) {
                    top.linkTo(rowTop.top)
                    start.linkTo(rowUpgradeVersion.end, margin = 24.dp)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    Text("发布时间", color = cl_939494, fontSize = 12.sp)
                    SpacerW(8)
                    DwText("${DateFormatYMD(appoint.publishDate)}", color = cl_939494, fontSize = 12.sp)
                })


            // The divider runs 20dp below the publish-date row, from the vehicle row's start to
            // 24dp before the parent's end.
            Divider(Modifier.constrainAs(line){
                top.linkTo(rowUpgradeTime.bottom, margin = 20.dp)
                start.linkTo(rowTop.start)
                end.linkTo(parent.end, margin = 24.dp)
            },color = cl_ECECEC)



            // The scheduled-time row sits 16dp below the divider and spans the same width.
            Row(modifier = Modifier.constrainAs(linePublish) {
                top.linkTo(line.bottom, margin = 16.dp)
                start.linkTo(rowTop.start)
                end.linkTo(parent.end, margin = 24.dp)
            },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    DwText("预约升级时间：",color= cl_041826, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    DwText("${DateFormatYMDHM(appoint.upgradeTime)}",color= cl_041826, fontSize = 12.sp)
                })

            // The duration row sits directly under the scheduled-time row, with no margin.
            Row(modifier = Modifier.constrainAs(linePromiseB) {
                top.linkTo(linePublish.bottom)
                start.linkTo(rowTop.start)
                end.linkTo(parent.end, margin = 24.dp)
            },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                content = {
                    DwText("预约升级时长：",color= cl_041826, fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    DwText("${appoint.upgradeDuration}",color= cl_041826, fontSize = 12.sp)
                })
        }

        // The first composition seeds both ends; later ones are queued on the channel.
        SideEffect {
            // Cloned so that the next reset of the scope cannot alter a set already handed out.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either end is missing, both are set to the same copy, so the first start and end
            // are equal.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = set
            } else {
                // trySend never suspends inside the side effect; if the channel is full or closed,
                // this set is dropped without an error.
                channel.trySend(set)
            }
        }
        // Closes the trace section opened at the start of this run.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
