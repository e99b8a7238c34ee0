/*
 * Draws the car-share result screen inside a ConstraintLayout scope: a top column with a success
 * or failure image and label, an optional Bluetooth key warning row, and a blue button pinned to
 * the bottom center. The button label and the warning's visibility are read from shared
 * MutableState holders, so changes to them recompose this content. The click handler reads and
 * rewrites those same holders to choose between relabeling the button, clearing the view model and
 * navigating. Content must run inside composition, and each call resets the scope before creating
 * references again.
 */
package com.nordarex.module_mine.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavHostController
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.lib_common.ui.compose.cl_939494
import com.nordarex.lib_common.ui.compose.cl_FF2F2F
import com.nordarex.module_mine.ui.vm.ShareCarViewModel
import kotlinx.coroutines.channels.Channel

internal class ShareCarResultConstraintLayoutContent(
    private val contentTracker: androidx.compose.runtime.MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: androidx.compose.runtime.MutableState<Any?>,
    private val end: androidx.compose.runtime.MutableState<Any?>,
    private val channel: Channel<Unit>,
    private val isSuccess: Boolean,
    private val showBleDelegate: androidx.compose.runtime.MutableState<Boolean>,
    private val textDelegate: androidx.compose.runtime.MutableState<String>,
    private val showBleTips: Boolean,
    private val isFist: kotlin.jvm.internal.Ref.BooleanRef,
    private val viewModel: ShareCarViewModel,
    private val controller: NavHostController,
    private val resultSuccessDelegate: androidx.compose.runtime.MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // Writing contentTracker on every composition invalidates any measure pass that read it,
        // such as ShareCarResultMeasurePolicy's, so the layout is measured again after the content
        // recomposes.
        contentTracker.value = Unit
        // Only the first composition moves the source from Unknown to Content; later compositions
        // leave whatever value is already set.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting clears the scope's earlier references and helpers so this composition builds
        // them anew.
        scope.reset()
        // Only the bottom button is constrained; the column is placed without a reference.
        val constrainedLayoutReference = scope.createRefs().component1()

        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.Companion.height(95.dp))
            // Shows the success or failure mipmap at 160 dp.
            ImageCompose(
                if (isSuccess) com.nordarex.module_mine.R.mipmap.ic_car_share_succeed else com.nordarex.module_mine.R.mipmap.ic_car_share_fail,
                Modifier.Companion.size(160.dp)
            )
            Spacer(modifier = Modifier.Companion.height(12.dp))
            // The label reads "vehicle share succeeded" or "vehicle share failed".
            val text = if (isSuccess) "车辆分享成功" else "车辆分享失败"
            DwText(text = text, color = cl_041825, fontSize = 14.sp)
            // The warning row, "Bluetooth key sharing failed, the recipient's Bluetooth key
            // features are unavailable", appears only while showBleDelegate is true.
            if (shareCarResulePageShowBle(showBleDelegate)) {
                Row(
                    modifier = Modifier.Companion.padding(top = 20.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    DwText(text = "*", color = cl_FF2F2F, fontSize = 12.sp, textAlign = TextAlign.Companion.Center)
                    Spacer(modifier = Modifier.Companion.size(6.dp))
                    DwText(text = "蓝牙钥匙分享故障，被分享人的蓝牙钥匙相关功能不可用", color = cl_939494, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                }
            }
        }

        // A 24 dp corner radius on a 48 dp tall box is half the height, which gives a fully
        // rounded pill shape.
        val modifierBox = Modifier.Companion
            .size(180.dp, 48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(cl_0958f6)
        // The label is read from textDelegate during composition, so when the click handler
        // changes it to "share anyway" the button shows the new text on recomposition.
        BoxText(
            text = shareCarResulePageText(textDelegate),
            textColor = Color.White,
            fontSize = 16.sp,
            modifier = with(scope) {
                // Centers the button horizontally and attaches it to the parent's bottom edge.
                modifierBox.constrainAs(constrainedLayoutReference) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                }
            }.click {
                // call the top-level helper that handles the click logic
                shareCarResultClickAction(
                    showBle = showBleTips,
                    isFist = isFist,
                    viewModel = viewModel,
                    isSuccess = isSuccess,
                    controller = controller,
                    textDelegate = textDelegate,
                    showBleDelegate = showBleDelegate,
                    resultSuccessDelegate = resultSuccessDelegate
                )
            }
        )

        // Runs after every successful composition; trySend does not suspend, so if the channel
        // cannot accept the signal it is dropped.
        SideEffect {
            // Notify the layout animation when the target constraints changed
            if (start.value != end.value) {
                channel.trySend(Unit)
            }
        }
    }
}

/**
 * Reading the state value from composition subscribes the caller to it.
 */
private fun shareCarResulePageShowBle(delegate: androidx.compose.runtime.MutableState<Boolean>): Boolean {
    return delegate.value
}

private fun shareCarResulePageText(delegate: androidx.compose.runtime.MutableState<String>): String {
    return delegate.value
}

// Click handler of the result button
private fun shareCarResultClickAction(
    showBle: Boolean,
    isFist: kotlin.jvm.internal.Ref.BooleanRef,
    viewModel: ShareCarViewModel,
    isSuccess: Boolean,
    controller: NavHostController,
    textDelegate: androidx.compose.runtime.MutableState<String>,
    showBleDelegate: androidx.compose.runtime.MutableState<Boolean>,
    resultSuccessDelegate: androidx.compose.runtime.MutableState<Boolean>
) {
    // Checked in order: a label containing "share again" clears data and navigates; a first tap
    // while the Bluetooth warning shows only relabels; anything else pops back. Example: warning
    // visible and isFist true, so the first tap sets "share anyway", and a second tap on a
    // successful share pops to home_page.
    if (shareCarResulePageText(textDelegate).contains("再分享")) {
        viewModel.clearData()
        if (isSuccess) {
            // On success, popUpTo removes the entries above home_page while keeping it, and
            // launchSingleTop avoids stacking a second share_car_page on top.
            controller.navigate("share_car_page") {
                popUpTo("home_page")
                launchSingleTop = true
            }
        } else {
            // On failure, the back stack returns to the existing share_car_page, which stays on
            // the stack because inclusive is false.
            controller.popBackStack("share_car_page", false)
        }
        return
    }

    // isFist is a mutable box held by the caller, so clearing it here makes the relabel happen at
    // most once.
    if (shareCarResulePageShowBle(showBleDelegate) && isFist.element) {
        isFist.element = false
        textDelegate.value = "仍要分享"
        return
    }

    // Success returns to home_page and failure to select_type_page; if the route is not on the
    // back stack, popBackStack returns false and nothing is popped.
    if (isSuccess) {
        controller.popBackStack("home_page", false)
    } else {
        controller.popBackStack("select_type_page", false)
    }
}
