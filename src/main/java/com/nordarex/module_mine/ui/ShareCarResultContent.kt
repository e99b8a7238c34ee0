/*
 * Renders the car-share result screen as the content of a constraint layout: a centred column with
 * a success or failure icon and title, an optional Bluetooth-key fault notice, and a pill-shaped
 * button pinned to the bottom. Each run writes the tracker state, snapshots the scope's helper
 * hash, resets the scope and creates fresh references before emitting anything. The button's click
 * passes every state holder to shareCarResultClickAction. Because text and showBle are read during
 * composition, changing either recomposes this content.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController

import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.module_mine.R
import com.nordarex.module_mine.ui.vm.ShareCarViewModel

import kotlin.jvm.internal.Ref

/**
 * Used as the composable content lambda. It holds the layout scope plus the state and navigation
 * objects that are only forwarded to the click handler.
 */
class ShareCarResultContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isSuccess: Boolean,
    private val showBle: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val showBleTips: Boolean,
    private val isFist: Ref.BooleanRef,
    private val viewModel: ShareCarViewModel,
    private val controller: NavHostController,
    private val resultSuccess: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written first on every invocation, before any layout work, so anything reading this
        // shared state registers that the content composed again.
        contentTracker.value = Unit
        // The hash is captured before reset so the check at the end can compare helper state from
        // before and after this composition.
        val helpersHashCode = scope.helpersHashCode
        // Clears references from the previous run so createRefs starts fresh instead of adding to
        // old ones.
        scope.reset()
        val createRefs = scope.createRefs()
        // Only the first created reference is used, and only by the button.
        val component1: ConstrainedLayoutReference = createRefs.component1()
        // The column has no constrainAs, so it is not linked to the parent's edges the way the
        // button is.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(95.dp))
            ImageCompose(
                id = if (isSuccess) R.mipmap.ic_car_share_succeed else  R.mipmap.ic_car_share_fail,
                modifier = Modifier.size(160.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            DwText(
                text = if (isSuccess) "车辆分享成功" else "车辆分享失败",
                color = cl_041825,
                fontSize = 14.sp
            )
            // Reading showBle here means any write to it shows or hides the notice on the next
            // recomposition.
            if (showBle.value) {
                Row(
                    modifier = Modifier.padding(top = 20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DwText(
                        text = "*",
                        color = cl_FF2F2F,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(modifier = Modifier.size(6.dp))

                    DwText(
                        text = "蓝牙钥匙分享故障，被分享人的蓝牙钥匙相关功能不可用",
                        color = cl_939494,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

        }
        // The label comes from text.value, so updating that state relabels the button.
        BoxText(
            text = text.value,
            modifier = with(scope) {
                // A 48dp height with a 24dp corner radius gives fully rounded pill ends.
                Modifier
                    .size(180.dp, 48.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(cl_0958f6)
                    .constrainAs(component1) {
                        // Linking both start and end to the parent centres the button
                        // horizontally; the bottom link pins it to the bottom edge.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .click {
                        shareCarResultClickAction(
                            showBleTips = showBleTips,
                            isFist = isFist,
                            viewModel = viewModel,
                            isSuccess = isSuccess,
                            controller = controller,
                            text = text,
                            showBle = showBle,
                            shareCarResultDismiss = resultSuccess
                        )
                    }
            },
            textColor = Color.White,
            fontSize = 16.sp
        )
        // Notify the layout when helper constraints changed during this composition
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so onHelpersChanged
            // does not run in the middle of composing.
            SideEffect(onHelpersChanged)
        }
    }
}
