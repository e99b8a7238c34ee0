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

class WindAdjustDialog : BaseDialogHelper() {
    var endData = 3
    var title = ""
    var def = 0
    var block: (Int) -> Unit = {}


    companion object {
        fun show(
            title: String,
            endData: Int,
            def: Int,
            result: (Int) -> Unit
        ) {
            val dialog = WindAdjustDialog()
            // All fields are set before show(), because onCreateView passes them directly into
            // windAdjustLayout.
            dialog.def = def
            dialog.block = result
            dialog.title = title
            dialog.endData = endData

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
                windAdjustLayout(title, endData, def,
                    { dismiss() },
                    {
                        // A null item skips the callback. num is non-null, so every non-null item
                        // reaches block.
                        it?.num?.let { it1 -> block.invoke(it1) }
                    }
                )
            }
        }
    }
}
