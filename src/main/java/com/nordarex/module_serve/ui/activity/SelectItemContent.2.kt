/*
 * Composable body for a ConstraintLayout row. It shows a title followed by a red asterisk at the
 * start, and a faded value text followed by a right arrow at the end. It works on a
 * ConstraintLayoutScope supplied from outside: each composition writes contentTracker, resets the
 * scope, creates fresh references and constrains every child to them. If composing changed the
 * scope's helpers hash, onHelpersChanged is run as a SideEffect once the composition is applied.
 */
package com.nordarex.module_serve.ui.activity

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_FF2F2F

private class SelectItemContentWithHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val title: String,
    private val content: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written first, so every composition of this body touches the tracker state shared with
        // the caller.
        contentTracker.value = Unit

        // The hash is captured before reset so it can be compared after all the constrainAs calls
        // below.
        val helpersHashCode = scope.helpersHashCode
        // Reset drops earlier references, so createRefs hands out a fresh set of four on every
        // pass.
        scope.reset()
        val (tvTitle, tvStar, tvContent, icRightArrow) = scope.createRefs()
        cl_041826.let {
            DwText(
                text = title,
                fontSize = 15.sp,
                color = it,
                modifier = with(scope) {
                    Modifier.constrainAs(tvTitle) {
                        start.linkTo(parent.start, margin = 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                }
            )
        }
        cl_FF2F2F.let {
            DwText(
                text = "*",
                fontSize = 14.sp,
                color = it,
                modifier = with(scope) {
                    Modifier.constrainAs(tvStar) {
                        // The asterisk is anchored 4 dp after the title's end, so it follows the
                        // title at any length.
                        start.linkTo(tvTitle.end, margin = 4.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                }
            )
        }

        ImageCompose(
            id = R.drawable.ic_arrow_right,
            modifier = with(scope) {
                // The arrow is a fixed 24 dp, inset 8 dp from the parent's end.
                Modifier.size(24.dp).constrainAs(icRightArrow) {
                    end.linkTo(parent.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            }
        )
        Color.Black.let {
            DwText(
                text = content,
                fontSize = 14.sp,
                color = it,
                modifier = with(scope) {
                    Modifier.alpha(0.6f).constrainAs(tvContent) {
                        // The value text has no start constraint and ends flush against the arrow,
                        // so longer text extends leftward.
                        end.linkTo(icRightArrow.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                }
            )
        }

        // Helpers changed during this composition: let the layout re-apply them
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
