/*
 * Lays out one row inside a ConstraintLayout: a title at the start, a subtitle at the end, an
 * optional right arrow and an optional bottom divider. The class acts as the layout's content
 * lambda and is called with a Composer and change flags. Each composed pass resets the shared
 * scope, creates four references, and constrains and emits each child against them. It then
 * registers a side effect that receives the scope, the start and end constraint-set states and the
 * channel, so the constraints are picked up only after every child has declared them.
 */
package com.nordarex.module_mine.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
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
import com.nordarex.lib_common.ui.compose.cl_99000000
import com.nordarex.lib_common.ui.compose.cl_DEDEDE
import kotlinx.coroutines.channels.Channel

/**
 * Holds the state it shares with the surrounding ConstraintLayout, plus the row's inputs; the
 * title, subtitle, font choice and the two visibility flags decide what is emitted.
 */
internal class ShareCarItemConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val title: String,
    private val dirty: Int,
    private val isDinStyle:Boolean,
    private val subTitle: String,
    private val showArrow: Boolean,
    private val showBottomLine: Boolean
) : @Composable (Composer, Int) -> Unit {
    @Composable
    @Suppress("ComposableNaming", "UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The body runs unless the flags mark the inputs unchanged and the composer allows
        // skipping; in that case the previous output is kept by skipping to the group end.
        if (changedFlags and 0x0000000B != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    changedFlags,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:390)",
                )
            }
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so the first content pass marks it as Content
            // and any other value is left as it is.
            if (compositionSource.value === CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the previous pass declared, so the references and constraints below
            // describe only this pass.
            scope.reset()
            val refs = scope.createRefs()
            val titleRef = refs.component1()
            val subTitleRef = refs.component2()
            val arrowRight = refs.component3()
            val bottomLine = refs.component4()
            val titleB = with(scope) {
                Modifier.constrainAs(
                    titleRef,
                    {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, 16.dp)
                    },
                )
            }
            DwText(
                text = title,
                modifier = titleB,
                color = cl_041825,
                fontSize = 15.sp
            )

            val subTitleB = with(scope) {
                Modifier.constrainAs(
                    subTitleRef,
                    {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // With the arrow shown, the subtitle ends at the arrow's start; the arrow
                        // is 24 dp wide and 8 dp in from the parent end, so the subtitle ends 32
                        // dp in. Without the arrow it ends 16 dp in, matching the title's start
                        // inset.
                        if(showArrow){
                            end.linkTo(arrowRight.start)
                        }else{
                            end.linkTo(parent.end, 16.dp)
                        }
                    },
                )
            }

            DwText(
                text = subTitle,
                fontSize = 14.sp,
                fontFamily = if(isDinStyle){
                    // A DIN family with regular, medium and bold faces lets the weight pick a
                    // face; null is passed when the DIN style is off.
                    FontFamily(Font(R.font.dinpro),
                        Font(R.font.dinpro_medium,weight = FontWeight.Medium),
                        Font(R.font.dinpro_bold, weight = FontWeight.Bold))
                }else{
                    null
                },
                color = cl_99000000,
                modifier = subTitleB
            )

            // The arrow reference is constrained only here, so when showArrow is false nothing is
            // bound to it and the subtitle never links to it.
            if(showArrow){
                ImageCompose(
                    id = R.drawable.ic_arrow_right,
                    modifier = with(scope) {
                        Modifier.size(24.dp).constrainAs(
                            arrowRight,
                            {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end, 8.dp)
                            },
                        )
                    }
                )
            }

            if(showBottomLine){
                Divider(
                    modifier = with(scope) {
                        // The divider spans the full width less 16 dp on each side and is pinned
                        // only to the parent's bottom, drawing a 0.5 dp line under the row.
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp).constrainAs(
                            bottomLine,
                            {
                                bottom.linkTo(parent.bottom)
                            },
                        )
                    },
                    color = cl_DEDEDE,
                    thickness = 0.5.dp
                )
            }

            // SideEffect runs after this composition is applied, so the callback sees every
            // constraint declared above.
            SideEffect(ShareCarItemConstraintLayoutSideEffect(scope, start, end, channel))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
