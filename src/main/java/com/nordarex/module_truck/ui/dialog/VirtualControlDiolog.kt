/*
 * Shows a one-off notice for users without an assigned vehicle, with a bold-highlighted message,
 * an acknowledge button and a "don't remind again" toggle. The companion object keeps a single
 * cached instance, and show attaches the listener to it before displaying it on the top activity.
 * The acknowledge button dismisses the dialog and then calls the listener's onOk. Each toggle
 * writes a per-user boolean to SPUtils.
 */
package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.text.Html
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
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.nordarex.module_truck.R
import com.nordarex.module_truck.ui.other.Constans
import listener.DialogListener

class VirtualControlDiolog : BaseDialogHelper() {
    private var isAgree = false
    private var mLlNoMoreRemind: LinearLayout? = null
    private var mTvCcontent: TextView? = null
    private var mTvContinuePlay: TextView? = null
    private var mDialogListener: DialogListener? = null
    private var mRbNoMoreRemind: RadioButton? = null


    /**
     * The radio button is set to the opposite of the old isAgree, and then isAgree is flipped, so
     * afterwards the button shows the new isAgree. The stored value is the inverse. For example,
     * the first tap checks the button, sets isAgree to true and stores false under
     * PREFS_SHOW_DIALOG plus the userId. A second tap unchecks it and stores true. This requires a
     * logged-in user, because user is force-unwrapped.
     */
    private fun setChecked() {
        mRbNoMoreRemind!!.isChecked = isAgree == false
        isAgree = !isAgree
        val user = DUserManagerUtils.user!!
        val id = user.userId;
        // 按用户记录是否继续显示该弹窗
        SPUtils.getInstance().put(Constans.PREFS_SHOW_DIALOG + id, !isAgree)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 加载布局文件
        val v = inflater.inflate(R.layout.virtual_control_tip, container, true)

        mTvContinuePlay = v.findViewById(R.id.tv_i_know)
        mTvCcontent = v.findViewById(R.id.tv_content)
        mRbNoMoreRemind = v.findViewById(R.id.rb_no_more_remind)
        mLlNoMoreRemind = v.findViewById(R.id.rl_no_more_remind)
        // The two quoted menu names are wrapped in <b> tags so Html.fromHtml renders them in bold.
        // The replace targets must match the quoted text in the message exactly, or that name
        // stays plain.
        val content =
            "由于您没有绑定车辆，目前只能模拟体验车辆的控车功能。如需使用控车请联系车队管理员登录车队管理平台通过\"基础信息-司机管理\"添加司机，并使用\"车辆分配\"功能给司机分配控车权限；个人车主请联系销售经理。".replace(
                "\"基础信息-司机管理\"",
                "<b>\"基础信息-司机管理\"</b>"
            ).replace("\"车辆分配\"", "<b>\"车辆分配\"</b>")
        mTvCcontent?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        // 设置按钮点击事件
        mTvContinuePlay!!.setOnClickListener {
            // The dialog is dismissed before the listener runs. mDialogListener is only set when
            // the instance was built in show, so constructing this dialog any other way makes the
            // force-unwrap throw.
            this@VirtualControlDiolog.dialog?.dismiss()
            mDialogListener!!.onOk()
        }


        // Tapping the row and tapping the radio button both run setChecked, so either one flips
        // and stores the preference in the same way.
        mLlNoMoreRemind!!.setOnClickListener {
            setChecked()
        }
        mRbNoMoreRemind!!.setOnClickListener {
            setChecked()
        }
        return v
    }


    companion object {
        var dialog: VirtualControlDiolog? = null

        fun show(
            dialogListener: DialogListener
        ) {
            var mdialog = VirtualControlDiolog.dialog
            // The cached instance is reused only while it is still added. Otherwise a new one is
            // built with the new listener, cannot be cancelled by Back or an outside touch, is
            // centred with a y value of 196, and replaces the cache. The top activity must be a
            // FragmentActivity, or the cast throws.
            if (mdialog == null || mdialog.isAdded == false) {
                // 设置样式
                mdialog = VirtualControlDiolog()
                mdialog.mDialogListener = dialogListener
                mdialog.setCanceledBack(false)
                mdialog.setY(196)
                mdialog.setCanceledOnTouchOutside(false)
                mdialog.setGravity(Gravity.CENTER)
                mdialog.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
                VirtualControlDiolog.dialog = mdialog
            }
            mdialog?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }


        /**
         * Clearing the cache after dismissing makes the next show build a new instance.
         */
        fun dissmiss() {
            VirtualControlDiolog.dialog?.dismiss()
            VirtualControlDiolog.dialog = null
        }
    }
}
