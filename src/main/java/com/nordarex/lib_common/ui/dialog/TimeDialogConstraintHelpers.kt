/*
 * Builds the same start-time, "至", end-time row as the content variant, and also watches the
 * scope's helper set. It reads helpersHashCode before clearing the scope and again after the three
 * texts are constrained. Tapping a time selects that side in stateDelegate and reloads its string
 * from dialog.start or dialog.end. A changed hash schedules onHelpersChanged to run after
 * composition, and the tracker write links this pass to measurement.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.Cl_041825
import com.nordarex.lib_common.ui.compose.Cl_0958F6
import com.nordarex.lib_common.ui.compose.Cl_939494
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import kotlin.jvm.internal.Ref

class TimeDialogConstraintHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val `$changed`: Int,
    private val onHelpersChanged: () -> Unit,
    private val dialog: CarGroupDialog,
    private val left: Ref.IntRef,
    private val right: Ref.IntRef,
    private val startTimeStrDelegate: MutableState<String>,
    private val stateDelegate: MutableState<Int>,
    private val endTimeStrDelegate: MutableState<String>
) : Function2<Composer?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(`$composer`: Composer?, `$changed`: Int) {
        // The body runs unless the incoming flags and the composer allow skipping, in which case
        // the previous output is kept.
        if (`$changed` and 0x0000000b != 2 || !`$composer`!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1908965773,
                    `$changed`,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:472)")
            }

            // Writes the tracker that the measure policy reads, so this pass is followed by a
            // measurement that sees it.
            contentTracker.value = Unit
            // Read before reset so the comparison below sets the previous pass's helpers against
            // this pass's.
            val prevHelpersHashCode = scope.helpersHashCode
            scope.reset()
            val tempList = scope.createRefs()
            val (day, secondDay, firstDay) = tempList
            val timeText = dialog.DataFormat(startTimeStrDelegate.value)
            var text = timeText.toString()
            // The start text uses Cl_0958F6 only while stateDelegate equals left.element;
            // otherwise it uses Cl_041825.
            val txtChoice = if (stateDelegate.value == left.element) {
                Cl_0958F6
            } else {
                Cl_041825
            }
            val tempModifier = with(scope) {
                click(
                    Modifier,
                    {
                        // Selecting the start side also replaces the shown start string with
                        // dialog.start.
                        stateDelegate.value = left.element
                        startTimeStrDelegate.value = dialog.start
                    }).constrainAs(secondDay) {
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
            text = text2.toString()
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
                        // Selecting the end side likewise replaces the shown end string with
                        // dialog.end.
                        stateDelegate.value = right.element
                        endTimeStrDelegate.value = dialog.end
                    }).constrainAs(firstDay) {
                    // Anchored between the separator's end and the parent end, so the text is
                    // centred in the space right of the separator.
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
                text = "至", color = Cl_939494, modifier = with(scope) {
                    // Linked to all four parent edges, which keeps the separator centred between
                    // the two time texts.
                    Modifier.constrainAs(day) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                }, fontSize = 12.sp
            )
            val currHelpersHashCode = scope.helpersHashCode
            // Equal hashes mean the helpers did not change between passes, so nothing is
            // scheduled. A differing hash queues onHelpersChanged, which runs after the
            // composition is applied.
            if (currHelpersHashCode != prevHelpersHashCode) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            `$composer`.skipToGroupEnd()
        }
    }
}
