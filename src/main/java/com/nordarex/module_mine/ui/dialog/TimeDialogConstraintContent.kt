/*
 * Lays out the time picker dialog's body inside a ConstraintLayout scope: a bold title, a
 * 175dp-tall box hosting an Android picker view, a 1dp divider, and cancel and confirm texts on
 * either side of that divider. Each run writes the shared content tracker, marks the composition
 * source, resets the scope and recreates five references before constraining each child to them.
 * The measure policy reads the same tracker. After composition, a side effect receives the scope,
 * the start and end flags and the channel.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 约束内容
 */
internal class TimeDialogConstraintContent (
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val channel: Channel<Unit>,
    private val dialog: TimePickerDialog,
    private val startTime: List<Int>,
    private val endTime: List<Int>,
    private val scopeRef: ObjectRef<*>,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // TimeDialogMeasurePolicy reads this same state during measure, so this write is what ties
        // each content run to measurement.
        contentTracker.value = Unit
        // Only a source still Unknown is switched to Content; a source that is already set is left
        // as it is.
        if ((compositionSource.value === CompositionSource.Unknown)) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means the createRefs call below starts from a clean scope on every
        // recomposition.
        scope.reset()
        // The five component calls below must keep this order so each name is bound to the same
        // reference on every run.
        val refs = scope.createRefs()
        val lineRef = refs.component1()
        val pickerRef = refs.component2()
        val cancelRef = refs.component3()
        val confirmRef = refs.component4()
        val titleRef = refs.component5()
        // The heading reads 开始时间 when dialog.start is true and 结束时间 otherwise, and sits 10dp below
        // the parent top, centred horizontally.
        Text(text = if (dialog.start) "开始时间" else "结束时间", modifier = with(scope) {
            Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top, 10.dp)
                centerHorizontallyTo(parent)

            }
        }, color = Color.Black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        // The picker area hangs 10dp under the title, and its fixed 175dp height sets the space
        // between the title and the buttons.
        Box(
            modifier = with(scope) {
                Modifier
                    .height(175.dp)
                    .fillMaxWidth()
                    .constrainAs(pickerRef) {
                        top.linkTo(titleRef.bottom, 10.dp)
                        centerHorizontallyTo(parent)
                    }
            }
        ) {
            // The factory builds the hosted Android view from the dialog and the two time lists.
            AndroidView(factory = TimeDialogFactory(dialog, startTime, endTime))
        }
        // This 24dp divider is linked to both the picker bottom and the parent bottom, which
        // anchors the vertical chain to the dialog's lower edge; it is also the centre line for
        // both buttons.
        Box(
            modifier = with(scope) {
                Modifier.size(1.dp, 24.dp).background(cl_c4c4c4).constrainAs(lineRef) {
                    top.linkTo(pickerRef.bottom)
                    centerHorizontallyTo(parent)
                    bottom.linkTo(anchor = parent.bottom)
                }
            }
        )
        // Cancel ends at the divider's start edge and is centred vertically on it, so in a
        // left-to-right layout it sits left of the line.
        BoxText(
            text = "取消", textColor = cl_0958f6, fontSize = 16.sp,
            modifier = with(scope) {
                Modifier
                    .height(24.dp)
                    .click(TimeDialogClick(dialog))
                    .constrainAs(cancelRef) {
                        centerVerticallyTo(lineRef)
                        end.linkTo(lineRef.start)
                    }
            }
        )
        // Confirm mirrors cancel on the divider's end side, and its click handler receives
        // scopeRef along with the dialog.
        BoxText(text = "确定",
            textColor = cl_0958f6,
            fontSize = 16.sp,
            modifier = with(scope) {
                Modifier
                    .height(24.dp)
                    .click(
                        TimeDialogConfirm(
                            scopeRef, dialog
                        )
                    )
                    .constrainAs(confirmRef) {
                        centerVerticallyTo(lineRef)
                        start.linkTo(lineRef.end)
                    }
            })
        // SideEffect runs after each successful composition and hands the scope, both flags and
        // the channel to TimeDialogSideEffect.
        SideEffect(TimeDialogSideEffect(scope, start, end, channel))
    }
}
