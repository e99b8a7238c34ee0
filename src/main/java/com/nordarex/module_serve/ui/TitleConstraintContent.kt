/*
 * Composes the fleet title row inside a shared ConstraintLayoutScope: the fleet name, a fixed
 * label and an expand icon, chained left to right. Each composition rebuilds the refs and
 * constraints from a reset scope. After the composition is applied, it copies the scope's
 * constraint data into a RawConstraintSet. The first set seeds both startState and endState, and
 * every later set is sent through channel. The caller owns all the state objects passed in, so it
 * reads what this content writes.
 */
package com.nordarex.module_serve.ui

import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_ff000000
import com.nordarex.module_serve.R
import com.nordarex.module_serve.constant.Constans
import kotlinx.coroutines.channels.Channel

class TitleConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Only the first composition moves compositionSource from Unknown to Content; a value the
        // caller set earlier is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // The scope is cleared first so each recomposition creates fresh refs, and constraints
        // from the previous pass do not pile up.
        scope.reset()
        val (text1Ref, text2Ref, imageRef) = scope.createRefs()
        // Names longer than 9 characters are cut. For example, a 12-character name keeps its first
        // 9 and gains "...".
        val tempCarName = if (Constans.curFleetName.length > 9) {
            Constans.curFleetName.substring(0, 9) + "..."
        } else {
            Constans.curFleetName
        }

        // The name is capped at 180dp and pinned to the parent's top-start, so its measured width
        // decides where the label and icon go.
        DwText(
            tempCarName,
            cl_ff000000,
            modifier = scope.constrainAs(
                Modifier.requiredWidthIn(
                    max = 180.dp
                ), text1Ref
            ) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            fontSize = 17.sp,
            textAlign = TextAlign.Justify,
            fontWeight = FontWeight.Medium
        )

        DwText(
            "车队",
            cl_ff000000,
            modifier = scope.constrainAs(
                Modifier, text2Ref
            ) {
                top.linkTo(parent.top)
                // The label starts at the name's end edge, so a shorter name moves the label and
                // the icon left.
                start.linkTo(text1Ref.end)
            },
            fontSize = 17.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.Medium,
        )

        ImageCompose(
            id = R.mipmap.iv_scanning_expand,
            modifier = scope.constrainAs(
                Modifier
                    .size(24.dp), imageRef
            ) {
                // The 24dp icon sits 2.5dp below the top and 6dp after the label, with no end
                // constraint.
                top.linkTo(parent.top, 2.5.dp)
                start.linkTo(text2Ref.end, 6.dp)
            },
            alignment = Alignment.CenterStart,
            contentScale = ContentScale.Crop
        )

        // The constraint data is cloned so later resets of the scope cannot change a set already
        // handed out. While either state is null, both are set to the same first set. After that,
        // trySend hands on new sets without suspending, since SideEffect cannot suspend.
        SideEffect {
            val nextState = RawConstraintSet(scope.containerObject.clone())
            if (startState.value == null || endState.value == null) {
                startState.value = nextState
                endState.value = startState.value
            } else {
                channel.trySend(nextState)
            }
        }
    }
}
