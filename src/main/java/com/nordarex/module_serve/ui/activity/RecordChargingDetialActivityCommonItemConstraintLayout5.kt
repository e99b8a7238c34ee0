/*
 * Draws the same title and content row as CommonItemConstraintLayout1 but keeps no constraint
 * snapshots. It takes the scope's helpersHashCode before clearing the scope and compares it with
 * the value after the texts are declared. If the two differ, it schedules onHelpersChanged to run
 * after the composition is applied. Writing the content tracker at the start ties this content's
 * recompositions to whatever reads that state.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_4a4a4a

class RecordChargingDetialActivityCommonItemConstraintLayout5(
    val `$contentTracker`: MutableState<Unit>,
    val `$scope`: ConstraintLayoutScope,
    val `$onHelpersChanged`: () -> Unit,
    val `$title`: String,
    val `$content`: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        this.`$contentTracker`.value = Unit

        // Captured before reset, so it holds the hash left by the previous composition.
        val helpersHashCode = `$scope`.helpersHashCode

        // Rebuilds the refs and constraints from scratch on every recomposition.
        `$scope`.reset()
        val (titleRef, contentRef) = `$scope`.createRefs()
        DwText(
            text = `$title`,
            color = cl_4a4a4a,
            fontSize = 15.sp,
            modifier = with(`$scope`) {
                // Start edge 16dp in, centred top to bottom.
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
                // End edge 16dp in, centred top to bottom, the same as the title but on the
                // opposite side.
                Modifier.constrainAs(contentRef) {
                    end.linkTo(parent.end,16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }
        )
        // Equal hashes mean the helpers are unchanged, and no effect is registered.
        if (`$scope`.helpersHashCode != helpersHashCode) {
            // The callback runs only once the composition is applied, never while composing.
            SideEffect(effect = `$onHelpersChanged`)
        }
    }
}
