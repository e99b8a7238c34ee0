/*
 * Builds a ConstraintLayout row with the same title, red dot, subtitle and divider arrangement as
 * MinComposeViewKt1. It has no tip icon, and a fixed-size ic_arrow_right image replaces the switch
 * at the end. Each run writes contentTracker, settles compositionSource, resets the shared scope
 * and lays out the children through refs. A SideEffect then passes the finished constraint set to
 * MinComposeViewKt6_1, which fills the start and end states or sends the set through the channel.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import kotlinx.coroutines.channels.Channel

internal class MinComposeViewKt6(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel:Channel<RawConstraintSet>,
    private val title: String,
    private val dirty: Int,
    private val showRed: Boolean,
    private val subTitle: String,
    private val subTitleColor: Color,
    private val subDin: Boolean,
    private val showLine: Boolean
) {

    @Composable
    operator fun invoke(composer: Composer?, i: Int) {
        // The tracker is written on each run of this content, before any layout work.
        contentTracker.value = Unit
        // Only a source still Unknown becomes Content, and any other value is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting drops the previous run's refs and constraints, so every constraint below comes
        // from this pass only.
        scope.reset()
        with(scope) {
            // Five refs are created, one fewer than the switch row because there is no tip icon;
            // ref4 and ref2 stay unattached when their flags are false.
            val (ref0,ref1,ref2,ref3,ref4) = createRefs()
            DwText(
                title,
                cl_041825,
                Modifier.constrainAs(ref0) {
                    // The title is 16 dp from the start and vertically centered by its top and
                    // bottom links.
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                15.sp,
            )
            // When showRed is true, a 6 dp circle in cl_FF2F2F marks the title.
            if(showRed){
                Box(
                    Modifier
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(cl_FF2F2F)
                        .constrainAs(ref4) {
                            // The dot begins 4 dp past the title's end and is top-aligned with it.
                            start.linkTo(ref0.end, margin = 4.dp)
                            top.linkTo(ref0.top)
                        }
                )
            }
            // This drawable comes from lib_common's R, not the module's own R used by the switch
            // row.
            ImageCompose(
                R.drawable.ic_arrow_right,
                Modifier
                    .size(12.dp, 24.dp)
                    .constrainAs(ref3) {
                        // The image is fixed at 12 by 24 dp, 16 dp from the parent end and
                        // vertically centered, and it anchors the subtitle.
                        end.linkTo(parent.end, margin = 16.dp)
                        centerVerticallyTo(parent)
                    },
            )
            DwText(
                subTitle,
                subTitleColor,
                Modifier.constrainAs(ref1) {
                    // The subtitle ends 8 dp before the image and is centered on it, so text grows
                    // toward the title.
                    end.linkTo(ref3.start, margin = 8.dp)
                    centerVerticallyTo(ref3)
                    // wrapContent keeps the subtitle at its text width instead of stretching it
                    // between links.
                    width = Dimension.wrapContent
                },
                14.sp,
                isDin = subDin

            )
            // The 0.5 dp cl_DEDEDE line spans the full width along the bottom, only when showLine
            // is true.
            if(showLine){
                Divider(
                    Modifier.constrainAs(ref2) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    ,cl_DEDEDE,0.5.dp
                )
            }
        }
        // Registered after all children are constrained, so the snapshot taken after composition
        // holds the complete set.
        SideEffect(MinComposeViewKt6_1(scope, start, end, channel))
    }
}
