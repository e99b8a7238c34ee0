/*
 * A dialog asking whether to keep using mobile data. It offers quit and continue buttons plus an
 * agreement toggle. The buttons close the dialog and then report to the DialogListener as onCancel
 * or onOk. The toggle flips an in-memory flag, mirrors it on the radio button and saves it under
 * "enableUserMobileFlow" through SPUtils. The listener is asserted non-null on tap, so instances
 * should come from show(), which sets it before display.
 */
package com.nordarex.module_serve.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_serve.R
import listener.DialogListener

class UseMobileFlowDialog : BaseDialogHelper() {

    private var mTvQuit: TextView? = null
    private var mTvContinuePlay: TextView? = null
    private var mLlAgreeUseMobileFlow: LinearLayout? = null
    private var mRbAgreeUseMobileFlow: RadioButton? = null
    /**
     * This starts false for every new instance, whatever value is already stored, so the first
     * toggle always writes true.
     */
    private var isAgree = false
    private var mDialogListener: DialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.use_mobile_flow, container, true)
        mTvQuit = inflate.findViewById(R.id.tv_quit)
        mTvContinuePlay = inflate.findViewById(R.id.tv_continue_play)
        mRbAgreeUseMobileFlow = inflate.findViewById(R.id.rb_agree_use_mobile_flow)
        mLlAgreeUseMobileFlow = inflate.findViewById(R.id.rl_play_or_pause_big)

        // The dialog is dismissed before the listener is notified.
        mTvQuit!!.setOnClickListener {
            dismiss()
            mDialogListener!!.onCancel()
        }

        mTvContinuePlay!!.setOnClickListener {
            dismiss()
            mDialogListener!!.onOk()
        }

        // The row and the radio both route to setChecked, so tapping either one toggles the same
        // flag.
        mLlAgreeUseMobileFlow!!.setOnClickListener{
            setChecked()
        }

        mRbAgreeUseMobileFlow!!.setOnClickListener{
            setChecked()
        }
        return inflate
    }

    private fun setChecked() {
        // The radio is driven from the flag, not from its own state. For example, with isAgree
        // false the radio becomes checked, the flag becomes true and true is stored.
        mRbAgreeUseMobileFlow!!.isChecked = isAgree.not()
        isAgree = isAgree.not()
        SPUtils.getInstance().put("enableUserMobileFlow", isAgree)
    }

    companion object {
        fun show(dialogListener: DialogListener) {
            val useMobileFlowDialog = UseMobileFlowDialog()
            useMobileFlowDialog.mDialogListener = dialogListener
            // Back and outside touches do not close the dialog, so only the two buttons dismiss
            // it.
            useMobileFlowDialog.canceledBack = false
            useMobileFlowDialog.y = 216
            useMobileFlowDialog.canceledOnTouchOutside = false
            useMobileFlowDialog.gravity = Gravity.CENTER
            useMobileFlowDialog.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            // The cast throws if the top activity is not a FragmentActivity.
            val fragmentManager = (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            useMobileFlowDialog.show(fragmentManager)
        }
    }
}
