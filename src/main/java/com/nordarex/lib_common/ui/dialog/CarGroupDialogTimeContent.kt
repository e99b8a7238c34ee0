/*
 * Builds the time-picking panel of CarGroupDialog as a ConstraintLayout nested inside a caller's
 * ConstraintLayoutScope and pinned to the bottom of that outer layout. Inside it, a title, a
 * native wheel view made by TimeDialogPickerFactory and a 20dp filler strip are stacked top to
 * bottom by constraints. The title reads a shared MutableState to choose between a start label and
 * an end label, so changing that state recomposes the heading while the wheel view is built only
 * once.
 */
package com.nordarex.lib_common.ui.dialog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_F5F7F8

import kotlin.jvm.internal.Ref

/**
 * The constructor takes Ref holders and a MutableState rather than plain values, so the caller can
 * still change the layout reference, the left and right markers and the listener after
 * construction; each is read when composition runs.
 */
class CarGroupDialogTimeContent(
    private val scope:ConstraintLayoutScope,
    private val vTime: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val left: Ref.IntRef,
    private val right: Ref.IntRef,
    private val dialog: CarGroupDialog,
    private val defTimeStr: List<Int>,
    private val onWheelListener: Ref.ObjectRef<() -> Unit>,
    private val stateDelegate: MutableState<Int>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        animatedVisibilityScope.run {
            // vTime.element is read during composition, so the caller must assign it before this
            // runs; that reference is what ties this panel to the bottom of the outer parent.
            ConstraintLayout(
                // Placed inside the enclosing dialog layout
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(16.dp))
                        .background(cl_F5F7F8)
                        .constrainAs(vTime.element) {
                            bottom.linkTo(parent.bottom)
                        }
                }
            ) {
                // The three references form one vertical chain: the title links to the parent top,
                // the wheel to the title bottom, and the strip to the wheel bottom.
                val (title, wheel, bgLine) = createRefs()
                // The factory builds the wheel view once. NoOpViewAction runs again on each
                // recomposition.
                AndroidView(
                    factory = TimeDialogPickerFactory(dialog, defTimeStr, onWheelListener),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(220.dp)
                        .padding(bottom = 20.dp)
                        .constrainAs(wheel) {
                            top.linkTo(title.bottom)
                        }, update = NoOpViewAction
                )
                // The title is emitted after the wheel but is placed above it, because position
                // comes from the constraints here, not from call order.
                dwTextTitle(title)
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .fillMaxWidth()
                        .background(cl_F5F7F8)
                        .constrainAs(bgLine) {
                            top.linkTo(wheel.bottom)
                        }
                )
            }
        }
    }

    @Composable
    private fun ConstraintLayoutScope.dwTextTitle(title: ConstrainedLayoutReference) {
        // The label comes from comparing stateDelegate with the two markers: with left 0 and right
        // 1, a value of 0 gives the start label, 1 gives the end label, and any other value gives
        // an empty title; if both markers are equal, the start label wins.
        DwText(
            text = "${
                when (stateDelegate.value) {
                    left.element -> "开始时间"
                    right.element -> "结束时间"
                    else -> ""
                }
            }",
            fontSize = 17.sp,
            color = Color.Black,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .background(cl_F5F7F8)
                .padding(start = 16.dp, bottom = 32.dp, top = 20.dp)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                }
        )
    }
}
