/*
 * Builds the body of a date-range dialog inside a ConstraintLayout: a close icon, a centred title,
 * a confirm label, a row with start and end dates, and a year/month/day wheel picker that fades in
 * below that row. Two timestamp states hold the range, and both are handed to OnWheelListener and
 * ConfirmClick. Tapping a date sets showDate to 1 or 2, which shows the picker. Each composition
 * resets the scope, recreates the refs and lays out the children. A SideEffect then turns the
 * scope into a ConstraintSet, which either seeds the start/end states or is pushed to the channel.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Dimension

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.rememberMutableStateOf
import com.nordarex.lib_common.ui.compose.cl_0a59f7
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.click

import kotlinx.coroutines.channels.Channel

/**
 * Implements the composable function type, so an instance can be passed directly as
 * ConstraintLayout content; the states, scope and channel all belong to the caller and are only
 * read or written here.
 */
class TimeDialogLayoutConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>,
    private val yesterdayTimestamp: Long,
    private val dialog: DatePickDialogForPowerConsumptionRanking,
    private val defTimeStr: List<String>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every composition of this content, before any child is emitted.
        contentTracker.value = Unit
        // Only the Unknown value is replaced, so a source already recorded as something else is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears the constraints and ref counter recorded by the previous pass, so createRefs
            // below hands out the same references on each recomposition instead of adding new
            // ones.
            reset()
            /**注意:重建顺序跟创建顺序和我们在布局里显示在前面还是后面都没关系*/
            val (pickDialog, title, closed, confirm, content) = createRefs()
            // Shared with the picker lambdas below
            var startTag = 1
            // Tag values double as showDate codes: 0 hides the picker, 1 means the start date is
            // being edited, 2 the end date.
            var endTag = 2
            val showDate = rememberMutableStateOf(0)
            // Both range ends start at yesterdayTimestamp, so an untouched dialog shows a one-day
            // range.
            val pickerValue = rememberMutableStateOf(value = yesterdayTimestamp)
            val pickerMaxValue = rememberMutableStateOf(value = yesterdayTimestamp)
            ImageCompose(
                res = R.drawable.ic_close,
                modifier = Modifier.size(24.dp).click(listener = CloseClick(dialog))
                    .constrainAs(closed) { start.linkTo(parent.start, 18.dp) },
            )
            Text(
                text = "自定义",
                modifier = Modifier
                    .constrainAs(title) {
                        // The title sits at the top edge and is centred horizontally; the confirm
                        // label aligns to its vertical span.
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = "确定",
                modifier = Modifier
                    .click(listener = ConfirmClick(dialog, pickerMaxValue, pickerValue))
                    .constrainAs(confirm) {
                        // Linking to title.top and title.bottom centres the confirm label
                        // vertically on the title, 18dp in from the right edge.
                        end.linkTo(parent.end, 18.dp)
                        linkTo(
                            top = title.top,
                            bottom = title.bottom,
                        )
                    },
                color = cl_0a59f7,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
            )
            // The row is clipped before its background is drawn, so the grey fill gets the 12dp
            // rounded corners; it sits 16dp below the top with a fixed 54dp height.
            ConstraintLayout(
                modifier = Modifier.height(54.dp).fillMaxWidth().padding(horizontal = 16.dp)
                    .clip(shape = RoundedCornerShape(size = 12.dp))
                    .constrainAs(content) {
                        top.linkTo(parent.top, 16.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.matchParent
                        height = Dimension.value(54.dp)
                    }
                    .background(color = cl_F5F7F8),
            ) {
                // These refs come from the inner layout's own scope, separate from the outer refs.
                val (startText, endText) = createRefs()
                // Shows each timestamp as a yyyy-MM-dd date.
                Text(
                    text = dialog.DataFormat(pickerValue.value),
                    modifier = Modifier
                        .click(listener = { showDate.value = startTag })
                        .constrainAs(startText) {
                            // The start date is pinned left and the end date right, both
                            // vertically centred in the 54dp row.
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start)
                        },
                )
                Text(
                    text = dialog.DataFormat(pickerMaxValue.value),
                    modifier = Modifier
                        .click(listener = { showDate.value = endTag })
                        .constrainAs(endText) {
                            centerVerticallyTo(parent)
                            end.linkTo(parent.end)
                        },
                )
            }
            // One listener instance serves all three wheels and receives the tag numbers by value
            // together with both range states.
            val onWheel = OnWheelListener(
                startTag = startTag,
                dialog = dialog,
                endTag = endTag,
                showTime = showDate,
                pickerCurrentValue = pickerValue,
                pickerMaxValue = pickerMaxValue
            )
            // The picker is composed only while showDate is non-zero and fades in and out. It is
            // placed 178dp from the top with a 240dp height.
            AnimatedVisibility(
                visible = showDate.value != 0,
                enter = fadeIn(),
                exit = fadeOut(),
                modifier = Modifier.constrainAs(pickDialog) {
                    top.linkTo(parent.top, 178.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.matchParent
                    height = Dimension.value(240.dp)
                },
            ) {
                ConstraintLayout(
                    modifier =Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp)
                        .background(color = cl_F5F7F8, shape = RoundedCornerShape(12.dp)),
                ) {
                    // Guidelines at 26% from each side split the width roughly 26/48/26. For
                    // example, a 300px-wide layout gets guides at 78px and 222px for the year,
                    // month and day columns.
                    val guideStart=createGuidelineFromStart(0.26f)
                    val guideEnd=createGuidelineFromEnd(0.26f)
                    val (year, month, day, ) = createRefs()
                    // Each column has 20dp top and bottom margins and fillToConstraints, so a
                    // wheel is 240 − 40 = 200dp tall. defTimeStr must hold at least three entries,
                    // or indexing it throws.
                    Pager(
                        modifier=Modifier.constrainAs(year){
                            top.linkTo(parent.top,20.dp)
                            bottom.linkTo(parent.bottom,20.dp)
                            start.linkTo(parent.start,15.dp)
                            end.linkTo(guideStart)
                            width= Dimension.fillToConstraints
                            height= Dimension.fillToConstraints
                        },
                        id = "year",
                        value = defTimeStr[0], defState = DefPageState.First,
                        val2= DatePattern.patternFullYear,
                        listener = onWheel
                    )
                    // The month column spans the two guidelines, with a 15dp gap after the first
                    // one.
                    Pager(
                        modifier =Modifier.constrainAs(month){
                            top.linkTo(parent.top,20.dp)
                            bottom.linkTo(parent.bottom,20.dp)
                            start.linkTo(guideStart,15.dp)
                            end.linkTo(guideEnd)
                            width= Dimension.fillToConstraints
                            height= Dimension.fillToConstraints
                        },
                        id = "month",
                        value = defTimeStr[1],
                        val2= DatePattern.patternMonth,
                        listener = onWheel
                    )
                    // The day column runs from the end guideline to the parent's right edge.
                    Pager(
                        modifier =Modifier.constrainAs(day){
                            top.linkTo(parent.top,20.dp)
                            bottom.linkTo(parent.bottom,20.dp)
                            start.linkTo(guideEnd,15.dp)
                            end.linkTo(parent.end)
                            width= Dimension.fillToConstraints
                            height= Dimension.fillToConstraints
                        },
                        id = "day",
                        value = defTimeStr[2],
                        val2= DatePattern.patternFullDay,
                        listener = onWheel
                    )
                }
            }
            // Runs after each successful composition, once the children above have recorded their
            // constraints in the scope.
            SideEffect {
                val constraintSet = ConstraintSetForInlineDsl(scope)
                // On the first pass, both states get the same set, so there is nothing to animate
                // between. Later sets go through the channel instead.
                if (start.value == null || end.value == null) {
                    start.value = constraintSet
                    end.value = constraintSet
                } else {
                    // trySend does not suspend, which matters because a SideEffect block is not a
                    // coroutine.
                    channel.trySend(constraintSet)
                }
            }
        }
    }
}
