/*
 * Runs both toast styles on the UI thread through ThreadUtils, so they can be called from any
 * thread. show uses the custom-layout toast in IToastServerMudule. showToast uses ToastUtils
 * instead.
 */
package com.nordarex.module_serve.utils

import android.graphics.Color
import android.view.Gravity

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils

object ToastHelperServerModule {

    fun show(msg: String, isLong: Boolean = false){
        ThreadUtils.runOnUiThread { IToastServerMudule.show(msg, isLong) }
    }

    /**
     * Styled with a dark gray background, light gray 14 text, and placed 160dp above the bottom.
     * isLong chooses the long duration.
     */
    fun showToast(
        msg: String,
        isLong: Boolean = false){
        ThreadUtils.runOnUiThread {

            val toastUtilPro = ToastUtils.make()
            toastUtilPro
                .setBgColor(Color.parseColor("#333333"))
                .setTextColor(Color.parseColor("#D6D6D6"))
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, SizeUtils.dp2px(160f))
                .setTextSize(14)
                .setDurationIsLong(isLong)
                .show(msg)

        }
    }

}
