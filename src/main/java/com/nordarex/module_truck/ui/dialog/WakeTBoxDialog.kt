/*
 * Shows a bottom-anchored, non-cancellable notice that the vehicle is offline and must be woken
 * before a command runs, with an estimated wait of about 25 seconds. The companion keeps one
 * shared instance: show() creates and configures it on first use, then shows it on the top
 * activity. dissmiss() closes it and clears the reference. Every dismissal, including the
 * in-dialog button, resets NetControlImp.showWakeTBoxDialog to false. The content is a Compose
 * layout hosted in the dialog's view.
 */
package com.nordarex.module_truck.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.iwall.helper.control.NetControlImp
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.compose.ComposeViewBindLife
import com.nordarex.lib_common.ui.compose.cl_041826
import com.nordarex.lib_common.ui.compose.cl_0958F6
import com.nordarex.lib_common.ui.compose.cl_31424E
import com.nordarex.lib_common.ui.compose.cl_F5F7F8
import com.nordarex.lib_common.ui.compose.DwText
import com.nordarex.lib_common.ui.compose.click

class WakeTBoxDialog : BaseDialogHelper() {
    companion object {
        // Shared instance, created once and shown on the current top activity
        var dialog: WakeTBoxDialog? = null
        /**
         * Clears the shared reference after dismissing, so the next show() builds and configures a
         * fresh instance.
         */
        fun dissmiss() {
            dialog?.dismiss()
            dialog = null
        }

        fun show() {
            // Back press, outside taps, gravity, the 120 offset and the animation are set only
            // when the instance is first created.
            if (dialog == null) {
                dialog = WakeTBoxDialog()
                dialog?.apply {
                    setCanceledBack(false)
                    setCanceledOnTouchOutside(false)
                    setGravity(Gravity.BOTTOM)
                    setY(120)
                    setAnimations(R.style.dialog_anim_bottom)
                }

            }
            // Runs on every call, even when the instance already existed. The cast throws
            // ClassCastException if ActivityUtils.getTopActivity() returns anything other than a FragmentActivity.
            dialog?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    /**
     * Runs for any dismissal path, so the shared flag drops to false whether the button or
     * dissmiss() closed the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The companion reference is not cleared here, so a later show() reuses this same
        // instance.
        NetControlImp.showWakeTBoxDialog.value = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The dialog's view is a ComposeView from ComposeViewBindLife, given this dialog and
        // WakeTBoxLayout as its content.
        return ComposeViewBindLife(this) {
            WakeTBoxLayout()
        }
    }

    @Preview
    @Composable
    fun WakeTBoxLayout() {
        // A fixed 140dp card inset 16dp on each side, with rounded corners, holds three stacked,
        // centred texts.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(cl_F5F7F8),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DwText(
                text = "请耐心等待（预计25s左右…）",
                color = cl_041826,
                modifier = Modifier.padding(top = 24.dp),
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
            DwText(
                text = "车辆处于离线状态，需先唤醒车辆再执行命令",
                color = cl_31424E,
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 14.sp, fontWeight = FontWeight.Medium
            )
            // Tapping this "Got it" text dismisses the instance, which leads to onDismiss and the
            // flag reset.
            DwText(
                text = "知道了",
                color = cl_0958F6,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .click { dismiss() },
                fontSize = 16.sp, fontWeight = FontWeight.Medium
            )
        }
    }

}
