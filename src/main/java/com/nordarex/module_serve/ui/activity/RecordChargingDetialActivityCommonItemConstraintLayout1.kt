/*
 * Draws one row with a title text and a content text inside a ConstraintLayout scope, then records
 * the scope's resulting constraints. On each composition it writes the content tracker, marks the
 * composition source, clears the scope and declares both texts' constraints. After the composition
 * is applied, a SideEffect wraps the scope's container in a RawConstraintSet. The first such set
 * is stored in both the start and end states, and every later set goes to the channel.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a
import kotlinx.coroutines.channels.Channel

internal class RecordChargingDetialActivityCommonItemConstraintLayout1(
    val `$contentTracker`: MutableState<Unit>,
    val `$compositionSource`: Ref<CompositionSource>,
    val `$scope`: ConstraintLayoutScope,
    val `$start`: MutableState<RawConstraintSet?>,
    val `$end`: MutableState<RawConstraintSet?>,
    val `$channel`: Channel<RawConstraintSet>,
    val `$title`: String,
    val `$content`: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Writing the tracker is the signal here, since Unit carries no data. The measure policy
        // in CommonItemConstraintLayout2 reads this same kind of state at the start of measure.
        this.`$contentTracker`.value = Unit

        // The source only moves from Unknown to Content. A source that is already set is left as
        // it is.
        if (`$compositionSource`.value == CompositionSource.Unknown) `$compositionSource`.value = CompositionSource.Content

        // Clears what the previous composition declared, so createRefs below starts fresh and
        // constraints do not build up across recompositions.
        `$scope`.reset()
        val (titleRef, contentRef) = `$scope`.createRefs()
        DwText(
            text = `$title`,
            color = cl_4a4a4a,
            fontSize = 15.sp,
            modifier = with(`$scope`) {
                // The title sits 16dp from the parent's start. Its top and bottom both link to the
                // parent, which centres it vertically.
                Modifier.constrainAs(titleRef) {
                    start.linkTo(parent.start,16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }
        )
        DwText(
            text = `$content`,
            color = cl_041826,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            modifier = with(`$scope`) {
                // The content text mirrors the title: 16dp from the parent's end and vertically
                // centred. Neither text is linked to the other.
                Modifier.constrainAs(contentRef) {
                    end.linkTo(parent.end,16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }

        )

        val finalStartSet = `$start`
        val finalEndSet = `$end`
        val finalChannel = `$channel`
        // Runs only after this composition is applied, so the snapshot taken inside sees the
        // constraints declared above.
        SideEffect(
            effect = {


                val endSet = RawConstraintSet(`$scope`.containerObject.clone())
                if (finalStartSet.value == null || finalEndSet.value == null) { //first time
                    // First run: both states are null, so start and end end up holding the same
                    // set.
                    finalStartSet.value = endSet
                    finalEndSet.value = finalStartSet.value
                } else {
                    // Later runs: trySend does not suspend, and its result is not checked.
                    finalChannel.trySend(endSet)
                }
            }
        )
    }
}
