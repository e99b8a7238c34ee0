package com.nordarex.lib_common.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.lib_common.R

class BottomTwoBtDialog() : BaseDialogHelper() {

    private var content: String = ""
    private var leftStr: String = ""
    private var rightStr: String = ""
    var leftClick: () -> Unit = {}
    var rightClick: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireActivity()).apply {
            setContent {
                // Each button runs its callback before dismiss(), and dismissing goes through
                // onDismiss.
                BottomTwoBtLayout(
                    content = content,
                    leftStr = leftStr, rightStr = rightStr,
                    leftClick = {
                        leftClick.invoke()
                        dismiss()
                    }, rightClick = {
                        rightClick.invoke()
                        dismiss()
                    }
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this reset, no later call to show() would open a dialog.
        show = false
    }

    companion object {
        // Guards against opening a second dialog while one is visible
        private var show = false

        fun show(
            content: String = "",
            left: String = "取消",
            right: String = "确定",
            canceledBack: Boolean = true,
            canceledOnTouchOutside: Boolean = true,
            leftClick: () -> Unit = {},
            rightClick: () -> Unit = {}
        ) {
            // Requests made while a dialog is visible are dropped silently, along with their
            // callbacks. The flag lives in the companion, so every caller in the process shares
            // it.
            if (!show) {
                val dialog = BottomTwoBtDialog()
                dialog.apply {
                    this.content = content
                    this.leftStr = left
                    this.rightStr = right
                    this.leftClick = leftClick
                    this.rightClick = rightClick
                }
                dialog.apply {
                    setCanceledBack(canceledBack)
                    setCanceledOnTouchOutside(canceledOnTouchOutside)
                    this.setGravity(Gravity.BOTTOM)
                }
                    .setY(120)
                dialog.setAnimations(R.style.dialog_anim_bottom)

                // The top activity must be a FragmentActivity, or this cast throws.
                dialog.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
                // Set only after show() returns, so a show() that throws leaves the guard open.
                show = true
            }
        }


    }

}
