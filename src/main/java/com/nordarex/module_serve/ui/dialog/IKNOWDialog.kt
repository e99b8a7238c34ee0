/*
 * Shows a bottom-anchored tip dialog with one message and a tap-to-close text. The static show
 * builds it, stores the message, sets placement and animation, and attaches it to the top
 * activity's fragment manager; onCreateView then puts that message into the layout.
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

class IKNOWDialog : BaseDialogHelper() {
    /**
     * Set by show before display and read in onCreateView.
     */
    private var mMsgContent: String? = null

    companion object {
        fun show(msgContent: String) {
            val dialog = IKNOWDialog()
            dialog.mMsgContent = msgContent
            // Back presses and outside touches are both disabled, so tapping the bottom text is
            // the only way offered to close it.
            dialog.setCanceledBack(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setY(86)
            dialog.setGravity(Gravity.BOTTOM)
            dialog.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            // The cast throws if the top activity is not a FragmentActivity.
            val supportFragmentManager =
                (com.blankj.utilcode.util.ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager
            dialog.show(supportFragmentManager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.dialog_i_know_tip, container, true)

        val mMessageTip: TextView = view.findViewById(R.id.message_tip)!!
        val mMessageBottom: TextView = view.findViewById(R.id.message_bottom)!!

        mMessageTip.text = mMsgContent
        mMessageBottom.setOnClickListener { this.dismiss() }

        return view
    }
}
