package com.nordarex.module_truck.ui.dialog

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

class RunTimeDialog : BaseDialogHelper() {
    var def = 3
    var block: (Int) -> Unit = {}


    companion object {
        fun show(
            def: Int,
            result: (Int) -> Unit
        ) {
            val dialog = RunTimeDialog()
            // Set before show() because onCreateView reads these fields when it builds the Compose
            // content.
            dialog.def = def
            dialog.block = result

            dialog.isCanceledBack = true
            dialog.isCanceledOnTouchOutside = true
            dialog.width = .9f
            dialog.gravity = Gravity.BOTTOM
            dialog.animations = R.style.dialog_anim_bottom
            dialog.y = 32

            // The top activity must be a FragmentActivity, because this cast throws for any other
            // activity type or for null.
            val mFragmentManager = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            dialog.show(mFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireActivity()).apply {
            setContent {
                runTimeDialogLayout(
                    def,
                    { dismiss() }
                ) {
                    block.invoke(it)
                }
            }
        }
    }
}
