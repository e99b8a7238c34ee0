/*
 * Draws one vehicle list row inside a constraint layout: the licence plate sits at the top with
 * its first character in smaller type, the VIN sits below it, and an arrow icon is pinned to the
 * top end. Each time it runs, it writes the tracker state, sets the composition source, resets the
 * scope and builds the three children. After composition, a side effect copies the resulting
 * constraints. The first copy fills both the start and end states, and every later copy is sent to
 * the channel.
 */
package com.nordarex.module_serve.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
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
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.module_serve.entity.CarGroupList
import kotlinx.coroutines.channels.Channel

private class CarReportListItemConstraintLayout constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val data: CarGroupList.Row,
):@Composable ()->Unit{
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content, so a source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting first means createRefs hands out a fresh set of references on every pass,
        // rather than adding to the previous pass's references.
        scope.reset()
        // The three references are used for the plate box, the VIN text and the arrow icon, in
        // that order.
        val (_carnumber, _reference, _reference1) = scope.createRefs()
        with(scope) {
            //车牌号
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(_carnumber) {
                        top.linkTo(parent.top, margin = 12.dp)
                    }, contentAlignment = Alignment.TopCenter
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                   // For the plate "A12345", this shows "A" at 16sp. An empty plate shows the "-
                   // -" placeholder instead.
                   DwText(data.licensePlate.run { if(this.isNotEmpty()) this[0].toString() else "- -" }, color = cl_041825, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    // This takes the characters after the first, so "A12345" gives "12345" at
                    // 18sp. An empty plate gives "".
                    DwText(data.licensePlate.run { if(this.isNotEmpty()) this.substring(1,this.length) else "" }, color = cl_041825, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }
            DwText(data.vin.toString(), cl_939494,
                Modifier.constrainAs(_reference) {
                    // The VIN is placed relative to the plate box, so it moves down if the plate
                    // row grows taller.
                    top.linkTo(_carnumber.bottom, margin = 2.dp)
                },
                14.sp)
            ImageCompose(
                R.drawable.ic_arrow_right, modifier = Modifier
                    .size(12.dp, 24.dp)
                    .constrainAs(_reference1) {
                        top.linkTo(parent.top, margin = 13.dp)
                        // The negative end margin lets the icon extend 8dp past the parent's end
                        // edge.
                        end.linkTo(parent.end, margin = (-8).dp)
                    })
        }
        // SideEffect runs after the composition is applied, so the cloned container holds the
        // constraints declared above.
        SideEffect(effect = {
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            if (start.value == null || end.value == null) {
                start.value = constraintSet
                end.value = start.value
            } else {
                // trySend returns without suspending, which fits inside the non-suspending effect
                // block.
                channel.trySend(constraintSet)
            }
        })
    }
}
