/*
 * Shows a bottom-anchored Compose dialog with the pairing code that EvreZaSdk generates for
 * DKHelper.VIN and a button to copy it, plus either cancel and connect actions or a single
 * acknowledge button. Callers use the companion show, which sets a new instance's fields and
 * dialog options and then attaches it to the top activity's fragment manager. The companion flag
 * isShow is shared by all instances: show sets it and onDestroy clears it, so further show calls
 * do nothing while a dialog exists.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.nordarex.iwall.helper.DKHelper
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_base.utils.ToastHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerW
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0763F7
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.cl_c4c4c4
import evreza.sdk.EvreZaSdk

class BlePINDialog : BaseDialogHelper() {

    /**
     * Invoked only by the connect button, after dismiss. The default is a no-op, so an instance
     * that never receives a callback does nothing extra on connect.
     */
    var click = {}

    /**
     * Read during composition to choose between the divider with two buttons and the single
     * full-width button. show assigns it before the dialog is displayed.
     */
    var showTwoBt = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeViewBindLife(this) {
        BlePINDialogLayout()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared flag here is what lets the next companion show call create a dialog
        // again. Without it, every later call would be skipped.
        isShow = false
    }

    @Preview
    @Composable
    fun BlePINDialogLayout() {
        // Modifier order matters here. The first 16dp horizontal padding lies outside the rounded
        // background and acts as a margin. The later 24dp horizontal and 17dp/20dp vertical
        // paddings lie inside it, around the content.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 16.dp)
                .background(cl_F5F7F8, shape = RoundedCornerShape(16.dp))
                .padding(horizontal = 24.dp)
                .padding(top = 17.dp, bottom = 20.dp)
        ) {
            // Only the refs of the active branch get constrained. okButton is unused when
            // showTwoBt is true, and centerline, cancelButton and connectButton are unused when it
            // is false.
            val (centerline, column, cancelButton, connectButton, okButton) = createRefs()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(column) {
                        top.linkTo(parent.top)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    DwText(
                        text = "配对码：",
                        color = cl_041825,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // generatePin is called inside composition, so it runs again whenever this row
                    // recomposes.
                    DwText(
                        text = "${EvreZaSdk.getInstance().generatePin(DKHelper.VIN)}",
                        color = cl_041825,
                        modifier = Modifier.padding(bottom = 5.dp),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Medium
                    )
                    SpacerW(6)
                    DwText(
                        text = "点击复制",
                        color = cl_0763F7,
                        modifier = Modifier.click {
                            // The clipboard text comes from a new generatePin call made at tap
                            // time, not from the string displayed above.
                            ClipboardUtils.copyText("${EvreZaSdk.getInstance().generatePin(DKHelper.VIN)}")
                            ToastHelper.show("复制成功")
                        },
                        fontSize = 14.sp
                    )
                }
                DwText(
                    text = "注：配对码用于在手机蓝牙连接车辆设备时输入，请点击复制或截图保存配对码",
                    color = cl_31424E,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }
            if (showTwoBt) {
                // A 1dp by 24dp divider, centred horizontally and placed 24dp below the text
                // column. Both buttons take their inner horizontal edge and their 24dp height from
                // its bounds.
                Box(
                    modifier = Modifier
                        .size(1.dp, 24.dp)
                        .background(cl_c4c4c4)
                        .constrainAs(centerline) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(column.bottom, 24.dp)
                        },
                )

                BoxText(
                    text = "取消",
                    textColor = cl_0958F6,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .click {
                            dismiss()
                        }
                        .constrainAs(cancelButton) {
                            start.linkTo(parent.start)
                            end.linkTo(centerline.start)
                            // fillToConstraints stretches the button from the parent's start to
                            // the divider's start, and vertically across the divider's 24dp span.
                            // The tap area therefore covers the left half of the row.
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                            top.linkTo(centerline.top)
                            bottom.linkTo(centerline.bottom)
                        })

                BoxText(
                    text = "去连接",
                    textColor = cl_0958F6,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .click {
                            // The dialog is dismissed first and then the caller's callback runs.
                            // The cancel button only dismisses.
                            dismiss()
                            click()
                        }
                        .constrainAs(connectButton) {
                            start.linkTo(centerline.end)
                            end.linkTo(parent.end)
                            top.linkTo(centerline.top)
                            bottom.linkTo(centerline.bottom)
                            width = Dimension.fillToConstraints
                            height = Dimension.fillToConstraints
                        })

            } else {
                BoxText(
                    text = "知道了",
                    textColor = cl_0958F6,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .click { dismiss() }
                        .constrainAs(okButton) {
                            // Without start or end links, the button is placed at the parent's
                            // start. fillMaxWidth still makes it span the full content width.
                            top.linkTo(column.bottom, 24.dp)
                        })
            }
        }
    }

    companion object {
        /**
         * Set only after show has requested the fragment transaction, and cleared only in
         * onDestroy.
         */
        private var isShow = false

        /**
         * showTwoBt defaults to true. click is required even when showTwoBt is false, although in
         * that case it is never invoked because no connect button is composed.
         */
        fun show(showTwoBt: Boolean = true, click: () -> Unit) {
            if (!isShow) {
                // The top activity must be a FragmentActivity. Otherwise the cast throws before
                // isShow is set, and the flag stays false.
                BlePINDialog().apply {
                    this.showTwoBt = showTwoBt
                    this.click = click
                }.apply {
                    // Back presses and outside taps are disabled, so the dialog closes only
                    // through its own buttons.
                    canceledBack = false
                    canceledOnTouchOutside = false
                    setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
                    setGravity(Gravity.BOTTOM)
                    setY(120)
                }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                isShow = true
            }
        }
    }
}
