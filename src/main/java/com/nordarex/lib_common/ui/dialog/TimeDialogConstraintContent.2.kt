/*
 * Builds the body of a time-range ConstraintLayout: the formatted start time, a centred "至"
 * separator and the formatted end time, with the side matching stateDelegate highlighted. Each
 * pass clears the scope, creates three references, spans the separator across the parent and
 * stretches each time text between a parent edge and the separator. Tapping a time writes left or
 * right into stateDelegate and reloads that side's string from the dialog. After composition the
 * body hands scope, start, end and channel to TimeDialogConstraintEffect.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.Cl_041825
import com.nordarex.lib_common.ui.compose.Cl_0958F6
import com.nordarex.lib_common.ui.compose.Cl_939494
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.channels.Channel

class TimeDialogConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val `$changed`: Int,
    private val start: MutableState<String>,
    private val end: MutableState<String>,
    private val channel: Channel<String>,
    private val dialog: CarGroupDialog,
    private val left: kotlin.jvm.internal.Ref.IntRef,
    private val right: kotlin.jvm.internal.Ref.IntRef,
    private val startTimeStrDelegate: MutableState<String>,
    private val stateDelegate: MutableState<Int>,
    private val endTimeStrDelegate: MutableState<String>
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(`$composer`: Composer?, `$changed`: Int) {
        // The body runs unless the incoming flags and the composer together allow skipping; in
        // that case skipToGroupEnd keeps the previous output.
        if (`$changed` and 0x0000000b != 2 || !`$composer`!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    `$changed`,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)")
            }

            // Writes the tracker that TimeDialogConstraintMeasurePolicy reads while measuring,
            // tying each content pass to the following measurement.
            contentTracker.value = Unit
            // Only an Unknown source is switched to Content; a source already set stays as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears references and constraints from the previous pass; without it each
            // recomposition would pile up refs and keep stale links.
            scope.reset()
            val tempList = scope.createRefs()
            // day is the separator, secondDay the start text and firstDay the end text, so the
            // names do not follow position.
            val (day, secondDay, firstDay) = tempList
            val timeText = dialog.DataFormat(startTimeStrDelegate.value)
            var text = timeText.toString()
            // When stateDelegate equals left.element the start text uses Cl_0958F6; any other
            // value, such as right being selected, gives Cl_041825.
            val txtChoice = if (stateDelegate.value == left.element) {
                Cl_0958F6
            } else {
                Cl_041825
            }
            val tempModifier = with(scope) {
                click(
                    Modifier,
                    {
                        // Selecting the start side also replaces the displayed start string with
                        // dialog.start.
                        stateDelegate.value = left.element
                        startTimeStrDelegate.value = dialog.start
                    }).constrainAs(secondDay) {
                    // Anchored between the parent start and the separator's start, so the text is
                    // centred in the space left of the separator.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(day.start)
                }
            }
            DwText(
                text = text, color = txtChoice,
                modifier = tempModifier,
                textAlign = TextAlign.Center, fontSize = 16.sp
            )
            val text2 = dialog.DataFormat(endTimeStrDelegate.value)
            text = (text2.toString())
            val endTextAlign = TextAlign.Center
            val endTextColor = if (stateDelegate.value == right.element) {
                Cl_0958F6
            } else {
                Cl_041825
            }
            val tempModifier2 = with(scope) {
                click(
                    Modifier,
                    {
                        stateDelegate.value = right.element
                        endTimeStrDelegate.value = dialog.end
                    }).constrainAs(firstDay) {
                    start.linkTo(day.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            }
            DwText(
                text = text, color = endTextColor, modifier = tempModifier2,
                textAlign = endTextAlign, fontSize = 16.sp
            )
            DwText(
                text = "至", color = Cl_939494,
                modifier = with(scope) {
                    // Constrained to all four parent edges, so the separator sits in the middle
                    // and both time texts are laid out around it.
                    Modifier.constrainAs(day) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                },
                fontSize = 12.sp
            )
            // SideEffect runs the effect only after this composition is applied, so it sees the
            // same scope and states used above.
            SideEffect(
                TimeDialogConstraintEffect(scope,
                    start,
                    end,
                    channel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
