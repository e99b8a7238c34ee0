/*
 * Shows a one-line message at the bottom of the screen as a Compose-based dialog fragment and
 * closes it after three seconds. The companion keeps the text in str and the single live instance
 * in loadDialog. show writes str, builds and configures a fresh ToastDialog, shows it on the
 * activity's fragment manager and starts a lifecycle-scoped timer. dissmis clears loadDialog
 * whenever it dismisses, finds a finishing activity or catches an exception. onCreateView reads
 * str while composing, so show must set it before the dialog is shown.
 */
package com.nordarex.lib_common.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.helper.isRelease
import com.nordarex.lib_common.ui.theme.ColorPrimary
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 消息提示弹窗
 *
 */
class ToastDialog : BaseDialogHelper() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is built with the host activity as its context, so requireActivity needs the
        // fragment to be attached when this runs.
        return ComposeView(requireActivity()).apply {
            setContent {
                Row(
                    modifier = Modifier
                        .background(color = ColorPrimary)
                        .wrapContentSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = str, //文字内容
                        maxLines = 1,
                        fontSize = 18.sp, //字体大小
                        color = Color.White, //字体颜色
                        modifier = Modifier
                            .background(color = ColorPrimary)
                            .padding(10.dp, 4.dp, 16.dp, 4.dp)
                            .wrapContentSize(),
                        textAlign = TextAlign.Center //文字居中
                    )
                    // Outside release builds a close icon is added; tapping it goes through the
                    // companion dissmis with its default top-activity argument.
                    if (!isRelease) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier.clickable { dissmis() }
                        )
                    }
                }
            }
        }
    }


    companion object {
        var str = ""
        private var loadDialog: ToastDialog? = null

        /**
         * 调起弹窗，content内容 context页面
         */
        fun show(content: String, context: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity) {
            // str is written before the guards, so even a call that returns early replaces the
            // stored text.
            str = content
            if (context.isFinishing) return
            // Only one dialog exists at a time: while one is added, the call returns without
            // creating another dialog or starting another timer.
            if (loadDialog?.isAdded == true) return

            loadDialog = ToastDialog()
            loadDialog?.apply {
                canceledBack = false
                dimEnabled = false
                canceledOnTouchOutside = false
                gravity = Gravity.BOTTOM
                y = 120
                width = -1f
            }
            loadDialog?.show(context.supportFragmentManager)

            //启动定时
            val shown = loadDialog
            // The timer runs in the activity's lifecycleScope, so it is cancelled if that activity
            // is destroyed first.
            context.lifecycleScope.launch {
                delay(3000)
                // The identity check stops an old timer from closing a newer dialog: A is shown at
                // 0 s and closed at 1 s, B is shown at 2 s, A's timer fires at 3 s, sees B and
                // does nothing, and B closes at 5 s.
                if (loadDialog === shown) dissmis()
            }
        }

        /**
         * 关闭弹窗
         */
        fun dissmis(context: FragmentActivity = ActivityUtils.getTopActivity() as FragmentActivity) {
            // The default argument needs the top activity to be a FragmentActivity; if no dialog
            // is added and the activity is not finishing, nothing changes.
            try {
                if (context.isFinishing) {
                    loadDialog = null
                    return
                }
                if (loadDialog?.isAdded == true) {
                    // If the dialog's own activity is finishing, dismiss is skipped and only the
                    // reference is dropped.
                    if ((loadDialog?.context as? Activity)?.isFinishing == true) {
                        loadDialog = null
                        return
                    }
                    loadDialog?.dismiss()
                    loadDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing here keeps a failed dismiss from blocking later show calls at their
                // isAdded check.
                loadDialog = null
            }
        }
    }
}
