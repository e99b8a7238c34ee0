/*
 * Presents a prompt with quit and continue-play buttons on top of BaseDialogHelper. The companion
 * show method creates the instance and stores the full-screen flag and listener. It blocks back
 * and outside-touch cancelling, sets centre gravity, a vertical offset and a bottom animation,
 * then shows the dialog. onCreateView inflates the layout and wires each button to dismiss the
 * dialog first and then report onCancel or onOk. Only show sets the listener, so the listener must
 * be set before any click.
 */
package com.nordarex.module_serve.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_serve.R
import listener.DialogListener

class LongTimeNoClickDialog : BaseDialogHelper() {

    private var mIsFullScreen: Boolean? = false
    private var mTvQuit: TextView? = null
    private var mTvContinuePlay: TextView? = null
    private var mDialogListener: DialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.long_time_no_click, container, true)
        mTvQuit = rootView.findViewById(R.id.tv_quit)
        mTvContinuePlay = rootView.findViewById(R.id.tv_continue_play)

        mTvQuit!!.setOnClickListener {
            dismiss()
            mDialogListener!!.onCancel()
        }
        mTvContinuePlay!!.setOnClickListener {
            dismiss()
            mDialogListener!!.onOk()
        }
        return rootView
    }

    companion object {

        fun show(
            isFullScreen: Boolean,
            dialogListener: DialogListener,
        ) {

            val dialog = LongTimeNoClickDialog()

            dialog.mIsFullScreen = isFullScreen
            dialog.mDialogListener = dialogListener

            dialog.setCanceledBack(false)
            // Full-screen mode uses a vertical offset of 0. Otherwise 216 is passed, in whatever
            // units BaseDialogHelper's setY uses.
            dialog.setY(if (dialog.mIsFullScreen == true) 0 else 216)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setGravity(Gravity.CENTER)
            dialog.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            // The top activity must be a FragmentActivity; any other type makes this cast throw
            // ClassCastException.
            dialog.show((com.blankj.utilcode.util.ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }

    }

}
