package com.nordarex.lib_common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.a
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R

class BleLoadingDialog : BaseDialogHelper() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireActivity()).apply {
            setContent { BleLoadingDialogScreen(text) }
        }
    }

    companion object {
        /**
         * Shared by every instance; onCreateView reads it when the view is built, so the latest
         * show call decides the text.
         */
        var text: String = "钥匙激活中…"

        fun show(text: String = "钥匙激活中", block: (BleLoadingDialog) -> Unit) {
            this.text = text
            BleLoadingDialog().apply {
                // Neither back nor outside touch closes this dialog; the caller must dismiss the
                // instance handed to block.
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.BOTTOM)
                y = 120
                width = -1F // 设置宽度为 match_parent
                setDimEnabled(false)
                setAnimations(R.style.dialog_anim_bottom) // 设置 dialog 的动画样式
                block(this)
            }.show((a.P() as FragmentActivity).supportFragmentManager)
        }
    }
}
