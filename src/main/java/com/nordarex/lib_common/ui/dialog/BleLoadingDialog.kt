/*
 * Shows a bottom-anchored loading bar with a spinning icon and a message, which neither back press
 * nor an outside tap closes. The companion show stores the message in the shared text field,
 * builds the dialog with fixed settings, lets the caller adjust it, and shows it on the top
 * activity. onCreateView reads that same field when the view is built, so the message drawn is
 * whatever show stored last.
 */
package com.nordarex.lib_common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.compose.ImageCompose
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R
import com.nordarex.lib_common.ui.compose.cl_041825

class BleLoadingDialog : BaseDialogHelper() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireActivity()).apply {
            // Reads the shared companion field when the view is created, not a per-instance value,
            // so a later show call that runs before this view exists also changes this dialog's
            // message.
            setContent { BleLoadingDialogScreen(text) }
        }
    }

    companion object {
        /**
         * Shared by every instance; this initial value is drawn only if a view is built before any
         * show call has stored text.
         */
        var text: String = "钥匙激活中…"

        /**
         * The cast of the top activity to FragmentActivity throws when there is no top activity or
         * it is of another type.
         */
        fun show(text: String = "钥匙激活中", block: (BleLoadingDialog) -> Unit) {
            this.text = text
            BleLoadingDialog().apply {
                // With both cancel paths off, closing is left to code that holds the instance
                // handed to block.
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.BOTTOM)
                y = 120
                width = ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
                setDimEnabled(false)
                setAnimations(R.style.dialog_anim_bottom) // 设置 dialog 的动画样式
                // Runs after the defaults above, so the caller can override any of them and keep
                // the instance for later dismissal.
                block(this)
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }
}

/**
 * A white bar with a turning loading mark and the text beside it.
 */
@Composable
fun BleLoadingDialogScreen(text: String) {
    // Goes from 0 to 360 degrees in 1500 ms with linear easing and restarts, so the icon turns at
    // a steady 240 degrees per second with no visible jump at the wrap.
    val angle = rememberInfiniteTransition(label = "").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing)),
        label = ""
    )
    // The 16 dp padding comes before clip and background, so it acts as an outer margin; the 20 dp
    // padding after them insets the icon and text inside the white 64 dp bar.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .height(64.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reading angle.value during composition makes this recompose on each animation frame.
        ImageCompose(R.mipmap.ic_ecas_blue_loading, Modifier.size(24.dp).rotate(angle.value))
        Spacer(Modifier.width(12.dp))
        Text(text, color = cl_041825, fontSize = 16.sp)
    }
}
