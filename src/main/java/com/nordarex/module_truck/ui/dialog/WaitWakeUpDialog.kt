package com.nordarex.module_truck.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.nordarex.lib_base.dialog.BaseDialogHelper
import com.nordarex.module_truck.R

class WaitWakeUpDialog : BaseDialogHelper() {
    companion object {
        var dialog: WaitWakeUpDialog? = null

        fun show() {
            // The instance is created only while the cache is null, and dismiss never clears the
            // cache. Later calls show the same object again, keeping the settings from its first
            // setup.
            if (dialog == null) {
                // 设置样式
                dialog = WaitWakeUpDialog()
                dialog?.setCanceledBack(true)
                dialog?.setY(150)

                dialog?.setCanceledOnTouchOutside(true)
                dialog?.setGravity(Gravity.CENTER)
                dialog?.setAnimations(com.nordarex.lib_common.R.style.dialog_anim_bottom)
            }
            dialog?.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // 加载布局文件
        val v = inflater.inflate(R.layout.dialog_wait_car_wakeup, container, true)

        // 设置按钮点击事件
        v.requireViewById<TextView>(R.id.tv_i_know).setOnClickListener {
            // This closes the dialog through the instance's own dismiss. The cached reference in
            // the companion object stays in place.
            dismiss()
        }
        return v
    }

}
