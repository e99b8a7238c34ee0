/*
 * Builds the body of the time picker dialog in a ConstraintLayout scope: a bold title, a 224dp
 * NumberPicker wheel listing startTime, a thin separator and two text buttons beside it, both of
 * which dismiss the dialog. Each pass writes contentTracker so the measure policy reruns, and
 * resets the scope before creating references. After composition the scope goes out on channel
 * once the start and end states both hold values.
 */
package com.nordarex.module_mine.ui.dialog

import android.widget.NumberPicker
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
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

// Content block of the time picker dialog's ConstraintLayout
internal class OTATimePickerDialogTimeDialogLayoutConstraintLayout1(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<ConstraintLayoutScope>,
    private val dialog: OTATimePickerDialog,
    private val startTime: List<Int>,
    private val scopeRef: kotlin.jvm.internal.Ref.ObjectRef<CoroutineScope>
) {
    @Composable
    operator fun invoke() {
        // Writing this state invalidates its readers, so the measure pass that reads
        // contentTracker reruns whenever this content recomposes.
        contentTracker.value = Unit
        // Only an Unknown source is upgraded to Content; any source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references from the previous composition so createRefs below starts over instead
        // of accumulating references across recompositions.
        scope.reset()
        with(scope) {
            // chartEndReference anchors the picker box and chartStartReference the separator,
            // while startTimeReference and endTimeReference anchor the two buttons.
            val (chartStartReference, chartEndReference, startTimeReference,
                endTimeReference, timeTextReference) = createRefs()

            Text(
                text = "预约升级时间",
                modifier = Modifier.constrainAs(timeTextReference) {
                    // Inside constrainAs, start, end and top are the ConstrainScope anchors, not
                    // this class's start and end MutableState fields.
                    start.linkTo(parent.start, 24.dp)
                    end.linkTo(parent.end, 24.dp)
                    centerHorizontallyTo(parent)
                    top.linkTo(parent.top, 18.dp)
                },
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
            Box(
                modifier = Modifier
                    .height(224.dp)
                    .fillMaxWidth()
                    .constrainAs(chartEndReference) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // Sits 12dp under the title; the 224dp height is set on both the box and
                        // the picker.
                        top.linkTo(timeTextReference.bottom, 12.dp)
                    }
            ) {
                AndroidView(
                    factory = { ctx ->
                        NumberPicker(ctx).apply {
                            // Offer the selectable start times as wheel entries
                            val labels = startTime.map { it.toString() }.toTypedArray()
                            minValue = 0
                            // For startTime [8, 9, 10], labels has size 3 and indices 0..2 show
                            // "8", "9", "10". An empty list gives maxValue 0 through
                            // coerceAtLeast, and displayedValues stays unset, since NumberPicker
                            // would reject an array shorter than its range.
                            maxValue = (labels.size - 1).coerceAtLeast(0)
                            if (labels.isNotEmpty()) {
                                displayedValues = labels
                            }
                        }
                    },
                    modifier = Modifier
                        .height(224.dp)
                        .fillMaxWidth(),
                    update = { view ->
                    }
                )
            }
            // Vertical separator between the two buttons
            Box(
                modifier = Modifier
                    .size(1.dp, 24.dp)
                    .background(cl_c4c4c4)
                    .constrainAs(chartStartReference) {
                        centerHorizontallyTo(parent)
                        // The separator is centered 10dp below the picker box, and both buttons
                        // take its top and bottom as their own vertical bounds.
                        top.linkTo(chartEndReference.bottom, 10.dp)
                    }
            )

            BoxText(
                "取消",
                cl_0958f6,
                16.sp,
                Modifier
                    .height(24.dp)
                    .click {
                        dialog.dismiss()
                    }
                    .constrainAs(startTimeReference) {
                        top.linkTo(chartStartReference.top)
                        start.linkTo(parent.start, 24.dp)
                        bottom.linkTo(chartStartReference.bottom)
                    }
            )

            BoxText(
                "确定",
                cl_0958f6,
                16.sp,
                Modifier
                    .height(24.dp)
                    .click {
                        // The dismiss runs in a coroutine on whatever scope scopeRef holds at
                        // click time, so that element must be set before this button is pressed.
                        scopeRef.element.launch {
                            dialog.dismiss()
                        }
                    }
                    .constrainAs(endTimeReference) {
                        bottom.linkTo(chartStartReference.bottom)
                        end.linkTo(parent.end, 24.dp)
                        top.linkTo(chartStartReference.top)
                    }
            )
        }
        SideEffect {
            // Hand the rebuilt scope over once both states are known
            if (start.value != null && end.value != null) {
                // SideEffect runs after every successful composition; trySend does not suspend and
                // its result is ignored, so a failed send drops the scope silently.
                channel.trySend(scope)
            }
        }
    }
}
