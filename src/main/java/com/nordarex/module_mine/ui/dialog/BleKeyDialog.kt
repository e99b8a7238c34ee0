/*
 * Shows a bottom-anchored dialog that explains the hands-free Bluetooth key and sends the user to
 * the app's system settings page, built with Compose inside a dialog fragment. The companion's
 * show() builds a new instance, sets its back and outside-touch cancelling, full width, bottom
 * gravity, vertical offset and slide animation, then shows it on the top activity's fragment
 * manager. onCreateView returns a ComposeView that renders BleKeyDialogLayout. Both the close icon
 * and the settings button end by calling dismiss().
 */
package com.nordarex.module_mine.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.BoxText
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.SpacerH
import com.nordarex.lib_common.ui.compose.SpanText
import com.nordarex.lib_common.ui.compose.SpanTextEntity
import com.nordarex.lib_common.ui.compose.click
import com.nordarex.lib_common.ui.compose.cl_041825
import com.nordarex.lib_common.ui.compose.cl_0958f6
import com.nordarex.module_mine.R

/**
 * <pre>
 *     desc  : 无感蓝牙钥匙
 **/
class BleKeyDialog : BaseDialogHelper() {

    // 显示方法
    companion object {
        /**
         * The cast throws ClassCastException if ActivityUtils.getTopActivity() does not return a FragmentActivity, so the
         * dialog is never shown in that case.
         */
        fun show() {
            // Each call creates a fresh dialog and configures it inside apply before show()
            // attaches it to the fragment manager.
            BleKeyDialog().apply {
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setWidth(1.0f)
                setGravity(Gravity.BOTTOM)
                setY(36)
                setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    @Composable
    @Preview
    fun BleKeyDialogLayout() {
        // The first 16dp padding comes before clip and background, so it insets the white rounded
        // card from the screen edges; the second comes after them, so it pads the content inside
        // the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(MaterialTheme.shapes.large)
                .background(color = Color.White)
                .padding(horizontal = 16.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerH(21)
            // SpaceBetween pins the title to the start and the close icon to the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DwText(
                    text = "无感蓝牙钥匙说明", color = Color.Black, fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                // The close icon only dismisses and does not open settings.
                ImageCompose(com.nordarex.lib_common.R.drawable.ic_close,
                    Modifier.size(24.dp).click {
                        dismiss()
                    })
            }
            SpacerH(38)
            DwText(
                text = "开启无感蓝牙钥匙后，当您在车辆附近时，不需要点击连接蓝牙，可自动连接蓝牙实现车辆解闭锁、高压上电。",
                color = cl_041825,
                fontSize = 14.sp
            )
            SpacerH(20)
            // The three spans are joined into one paragraph. The middle span takes the same
            // cl_0958f6 colour as the settings button to mark the settings path, but it is only
            // styled and has no click handler.
            SpanText(
                listOf(
                    SpanTextEntity("为确保蓝牙钥匙的正常使用，请前往设置", SpanStyle(cl_041825)),
                    SpanTextEntity("耗电详情/耗电管理", SpanStyle(cl_0958f6)),
                    SpanTextEntity("中开启DeepWay深向允许自启动", SpanStyle(cl_041825))
                )
            )
            //图片
            ImageCompose(
                R.mipmap.ic_ble_key, Modifier.fillMaxWidth()
            )
            SpacerH(26)
            // The button is 180 by 40 dp with a 20dp corner radius, half its height, so both ends
            // are fully rounded.
            BoxText(
                text = "去设置", textColor = Color.White, fontSize = 16.sp,
                modifier = Modifier
                    .size(180.dp, 40.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(cl_0958f6)
                    .click {
                        // AppUtils.launchAppDetailsSettings() runs before dismiss(), while the dialog is still attached.
                        AppUtils.launchAppDetailsSettings()
                        dismiss()
                    })
            SpacerH(16)
        }
    }

    /**
     * The inflater and container are unused. ComposeViewBindLife(this) receives this dialog
     * together with the content lambda, and the lambda renders BleKeyDialogLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeViewBindLife(this) {
            BleKeyDialogLayout()
        }
    }

}
