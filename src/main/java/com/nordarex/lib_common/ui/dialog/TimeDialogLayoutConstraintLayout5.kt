/*
 * Builds the body of a custom date-range dialog inside a ConstraintLayout: a close icon, a title,
 * a confirm text, a rounded time-range row and a wheel picker that fades in and out. The
 * startTime, endTime and visible states and the selectStartTime and selectEndTime holders are
 * created here. They are handed to TimeRangeContent, TimeDialogOnWheelListener and
 * TimeWheelContent, which share them, and ConfirmClick later reads startTime and endTime to report
 * the range. Each pass resets the layout scope and recreates the references before any child is
 * constrained, and it ends by checking whether the helpers changed.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click
import kotlin.jvm.internal.Ref

/**
 * Composable Function2 over the composer and change flags; contentTracker is written on every
 * pass, and onHelpersChanged runs when this pass alters the scope's helpers.
 */
class TimeDialogLayoutConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val changed1: Int,
    val onHelpersChanged: () -> Unit,
    val yesterdayTimestamp: Long,
    val ranking: DatePickDialogForPowerConsumptionRanking,
    val defTimeStr: List<String>
) : Function2<Composer, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer, changed: Int) {
        // When the flags report no changed inputs and the composer is skipping, the whole body is
        // skipped and the previous output is kept.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:472)"
                )
            }
            // Writing the state on every pass notifies whatever reads contentTracker that the
            // content ran again.
            contentTracker.value = Unit
            // The hash is captured before reset so that the check at the end can tell whether this
            // pass changed the helpers.
            val helpersHashCode = scope.helpersHashCode
            // Reset must come before createRefs so that the references are rebuilt on a clean
            // scope.
            scope.reset()
            // Five references in destructuring order: reset (the wheel area), title, timeTypeRef
            // (the close icon), confirmRef (the confirm text) and cancelRef (the time-range row).
            val refs = scope.createRefs()
            // Shared with the lambdas below, so kept in mutable holders
            val resetRef = Ref.ObjectRef<ConstrainedLayoutReference>()
            resetRef.element = refs.component1()
            val titleRef = Ref.ObjectRef<ConstrainedLayoutReference>()
            titleRef.element = refs.component2()
            val timeTypeRef = refs.component3()
            val confirmRef = refs.component4()
            val cancelRef = refs.component5()

            // The fixed codes 1 and 2 are passed by holder to the range row, the wheel listener
            // and the wheel content.
            val selectStartTime = Ref.IntRef()
            selectStartTime.element = 1

            val selectEndTime = Ref.IntRef()
            selectEndTime.element = 2

            // The value 0 hides the wheel area, and any other value shows it.
            val visible = rememberMutableStateOf(value = 0)

            // Both ends start at yesterdayTimestamp, so confirming without edits reports the same
            // value twice, which the equal-times check in ConfirmClick accepts.
            val startTime = rememberMutableStateOf(value = yesterdayTimestamp)

            val endTime = rememberMutableStateOf(value = yesterdayTimestamp)

            // Close icon of 24dp at the top start; tapping it dismisses the dialog without
            // invoking result.
            ImageCompose(
                id = R.drawable.ic_close,
                modifier = with(scope) {
                    Modifier
                        .size(
                            size = 24.dp
                        )
                        .click(
                            action = RankingDismissAction(ranking = ranking)
                        )
                        .constrainAs(timeTypeRef, TopStartConstraint)
                }
            )

            Text(
                text = "自定义",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                modifier = with(scope) {
                    Modifier.constrainAs(titleRef.element, FullWidthConstraint)
                }
            )

            // Tapping runs ConfirmClick on the live start and end states, so it reads whatever the
            // range row or the wheel stored last.
            Text(
                text = "确定",
                color = cl_0a59f7,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                modifier = with(scope) {
                    Modifier
                        .click(
                            action = ConfirmClick(
                                ranking = ranking,
                                endTimeStr = endTime,
                                startTimeStr = startTime
                            )
                        )
                        .constrainAs(confirmRef, ConfirmConstraint(titleRef))
                }
            )

            // Row of 54dp placed 55dp below the top; the clip comes before the background, so the
            // grey fill stays inside the rounded corners within the 16dp side padding.
            ConstraintLayout(
                modifier = with(scope) {
                    Modifier
                        .height(
                            height = 54.dp
                        )
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                size = 12.dp
                            )
                        )
                        .constrainAs(cancelRef, TopOffsetConstraint)
                }.background(
                    color = cl_F5F7F8
                )
            ) {
                // Several arguments share a type, so swapping startTime and endTime or the two
                // selector holders would still compile but would mix up the two ends.
                TimeRangeContent(
                    ranking,
                    selectStartTime,
                    selectEndTime,
                    startTime,
                    visible,
                    endTime
                )
            }

            // The listener is rebuilt on each pass and wrapped in a Ref handed to
            // TimeWheelContent, so the wheels report into the same shared states and holders.
            val onWheelListener = Ref.ObjectRef<TimeDialogOnWheelListener>()
            onWheelListener.element = TimeDialogOnWheelListener(
                selectStartTime,
                ranking,
                selectEndTime,
                visible,
                startTime,
                endTime
            )

            // The wheel area fades in when visible becomes non-zero and fades out when it returns
            // to 0; it is anchored through the reset reference.
            AnimatedVisibility(
                visible = visible.value != 0,
                modifier = with(scope) {
                    Modifier.constrainAs(resetRef.element, ReferenceConstraint)
                },
                exit = fadeOut(),
                enter = fadeIn()
            ) {
                TimeWheelContent(
                    scope,
                    resetRef,
                    selectStartTime,
                    selectEndTime,
                    ranking,
                    defTimeStr,
                    onWheelListener,
                    visible
                )
            }

            // Notify when the helper constraints changed during this composition
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect runs the callback only after this composition is applied, not while
                // it is in progress.
                SideEffect(effect = onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
