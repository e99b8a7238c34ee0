/*
 * Builds the constraint-layout content of the vehicle-selection dialog: a centred title, a cancel
 * label at the top end, and a padded lazy list of vehicles. Each composition marks contentTracker
 * as changed, resets the scope and re-declares every constraint. It then hands the result to
 * ConstraintSideEffect, which stores or sends a snapshot of those constraints. ConstraintMeasure
 * reads the same contentTracker, so recomposing this content also triggers a new measure pass.
 */
package com.nordarex.module_serve.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.lib_common.ui.compose.click
import kotlinx.coroutines.channels.Channel

@Composable
internal fun SelectVinDialog.ConstraintLayoutContent(
    contentTracker: MutableState<Any?>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
) {
    // Writing this state invalidates ConstraintMeasure, which reads contentTracker.value while
    // measuring, so the layout re-measures whenever this content recomposes.
    contentTracker.value = Unit
    val compositionSourceValue = compositionSource.value
    // Only the Unknown source is switched to Content; any other source already recorded is kept.
    if (compositionSourceValue == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears constraints left over from the previous composition, so the refs and constrainAs
    // blocks below rebuild the set from scratch instead of adding to stale entries.
    scope.reset()
    with(scope) {
        val (title, cancel) = createRefs()
        /**
         * title
         */
        DwText(
            text = "车牌号/VIN",
            color = cl_ff000000,
            fontSize = 17.sp,
            modifier = Modifier.constrainAs(title) {
                // Linking all four edges to the parent centres the title both horizontally and
                // vertically.
                this.end.linkTo(parent.end)
                this.start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            fontWeight = FontWeight.Medium
        )
        /**
         * cancel
         */
        DwText(
            text = "取消",
            color = cl_0958F6,
            fontSize = 16.sp,
            modifier = Modifier
                .padding(10.dp)
                .constrainAs(cancel) {
                    this.end.linkTo(parent.end)
                    // The cancel label is centred in the space between the title's end and the
                    // parent's end, and vertically in the parent.
                    this.start.linkTo(title.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .click {
                    onCancel()
                }
        )
        /**
         * ListContent
         */
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 49.dp,
                    end = 16.dp,
                    bottom = 79.dp
                ),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            // The Box has no constrainAs, so it is not positioned by the constraint set. Its
            // padding keeps the list out of the top 49dp and bottom 79dp, which leaves room for
            // the header row.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            ) {
                ItemListContent(this)
            }
        }
    }

    // SideEffect runs after every successful composition. It captures the constraints declared
    // above only once they are complete.
    SideEffect(ConstraintSideEffect(scope,start, end, channel))
}
