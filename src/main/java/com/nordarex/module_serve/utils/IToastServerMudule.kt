/*
 * Shows a toast built from a custom layout, placed at the bottom center 125dp up. It keeps the
 * last toast so that each new one cancels the previous one first. If building or showing it
 * throws, the same message goes to ToastHelper.show instead.
 */
package com.nordarex.module_serve.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import com.nordarex.lib_base.R
import com.nordarex.lib_base.utils.ToastHelper

object IToastServerMudule {
    /**
     * Set only after a show succeeds, so after a failure it still points to the earlier toast.
     */
    private var preToast: Toast? = null

    fun show(msg: String, isLong: Boolean) {
        show(msg, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }

    private fun show(msg: String, time: Int) {
        try {


            if (preToast != null) {
                preToast?.cancel() //有上一个toast显示就关闭
            }
            val context = Utils.getApp()

            val toastCustomView = LayoutInflater.from(context).inflate(R.layout.toast_layout_server_module, null)
            // The !! throws if the layout lacks toast_tv, and the catch below then takes the
            // fallback path.
            val toastTv = toastCustomView.findViewById<TextView>(R.id.toast_tv)!!
            toastTv.text = msg

            val toast = Toast(context)
            toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, SizeUtils.dp2px(125f)) //在这里设置Toast的显示位置
            toast.duration = time
            toast.view = toastCustomView

            toast.show()
            preToast = toast
        }catch (exception:Exception){
            ToastHelper.show(msg)
        }
    }

    /**
     * Same as show(msg, true).
     */
    fun showLong(msg: String) {
        show(msg, Toast.LENGTH_LONG)
    }
}
