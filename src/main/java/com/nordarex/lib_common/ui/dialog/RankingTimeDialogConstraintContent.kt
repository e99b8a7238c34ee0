/*
 * Builds the body of a constraint-layout dialog for picking a time: a wheel view hosted through
 * AndroidView, a title above it naming the side being edited, and a grey strip along the wheel's
 * bottom. Each composition rebuilds references from the shared scope. After composing, it
 * snapshots the scope's constraints into shared state or the channel.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Ref
import androidx.compose.ui.node.Ref as NodeRef

class RankingTimeDialogConstraintContent (
    private val contentTracker : MutableState<Unit>,
    private val compositionSource : NodeRef<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val left : Ref.IntRef,
    private val right : Ref.IntRef,
    private val ranking : DatePickDialogForPowerConsumptionRanking,
    private val defTimeStr : List<String>,
    private val onWheelListener : Ref.ObjectRef<TimeDialogOnWheelListener>,
    private val stateDelegate : MutableState<Int>,
    private val changed : Int
    ) : @Composable ()->Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker state on every composition, so anything observing it is tied
        // to this content running.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any source already set stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset must come before createRefs, so each recomposition creates references from a
        // cleared scope instead of adding to the previous pass.
        scope.reset()
        val (destTimeRef, wheelRef, timeBgRef) = scope.createRefs()
        // Boxes the title ref so the wheel's constraint object can read it and place the wheel
        // relative to the title.
        val internalDestTimeRef = Ref.ObjectRef<ConstrainedLayoutReference>()
            internalDestTimeRef.element = destTimeRef
        val internalWheelRef = Ref.ObjectRef<ConstrainedLayoutReference>()
            internalWheelRef.element = wheelRef
        AndroidView(
            factory = TimeDialogWheelFactory(
                ranking, defTimeStr, onWheelListener
            ),
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .padding(bottom = 20.dp)
                    .constrainAs(
                        internalWheelRef.element!!,
                        TimeDialogWheelConstraints(internalDestTimeRef)
                    )
            },
            update = TimeDialogWheelUpdate
        )
        // For example, with left=0 and right=1, a value of 1 shows the end label and a value of 5
        // shows an empty title; if left equals right, the left label wins.
        DwText(text = stateDelegate.value.let {
                if (it == left.element) "开始时间"
                else if (it == right.element) "结束时间"
                else ""
        }, color = Color.Black, modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .padding(start = 16.dp, top = 20.dp, bottom = 32.dp)
                .constrainAs(internalDestTimeRef.element!!) {
                    top.linkTo(parent.top)
                }
        }, fontWeight = FontWeight.Medium, fontSize = 17.sp, textAlign = TextAlign.Start)
        Box (modifier = with(scope) {
            Modifier
                .height(20.dp)
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .constrainAs(timeBgRef) {
                    // This 20dp strip sits on the wheel's bottom edge, so it covers exactly the
                    // wheel's 20dp bottom padding.
                    bottom.linkTo(internalWheelRef.element!!.bottom)
                }
        })

        SideEffect {
            // The first pass stores the initial constraint set; later passes send updates through the channel
            val set = RawConstraintSet(scope.containerObject.clone())
            // A null in either slot counts as the first pass, and end is then pointed at the same
            // snapshot as start.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                // trySend is used because the SideEffect block cannot suspend.
                channel.trySend(set)
            }
        }
    }
}
