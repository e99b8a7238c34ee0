/*
 * Fills a ConstraintLayoutScope with two children: an image whose resource comes from
 * fragment.getImage(text), and a DwText showing that same text. Each child is placed by its own
 * constraint object. Every composition writes contentTracker, which a measure policy can read, so
 * a recomposition leads to a new measure. Once the composition is applied, a
 * GridItemConstraintSetSync side effect copies the scope's constraints. It stores the copy in
 * start and end on the first pass, and sends it to channel on later passes.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826

import kotlinx.coroutines.channels.Channel

// Content of the grid item's ConstraintLayout: an icon with its label below.
private class GridItemConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val fragment: FleetFragment,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Records that composition came from the content only when no source was known yet, so a
        // source set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset runs before createRefs so that each recomposition builds its references and
        // constraints from scratch, without entries left over from a previous pass.
        scope.reset()
        val (vehicleImage, vehicleName) = scope.createRefs()
        ImageCompose(
            modifier = scope.constrainAs(Modifier.size(36.dp, 36.dp), vehicleImage, GridItemConstrainImage),
            id = fragment.getImage(text)
        )
        DwText(text = text, modifier = scope.constrainAs(Modifier, vehicleName, GridItemConstrainText), fontSize = 12.sp, color = cl_041826)
        SideEffect(
            GridItemConstraintSetSync(
                scope,
                start,
                end,
                channel
            )
        )
    }
}
