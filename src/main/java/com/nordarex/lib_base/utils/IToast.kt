/*
 * Shows custom-layout toasts centred near the screen bottom, cancelling the previous one first so
 * only the latest is visible. All failures are logged instead of thrown.
 */
package com.nordarex.lib_base.utils

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.nordarex.lib_base.R

object IToast {
    /**
     * Last toast shown; kept only so the next show can cancel it.
     */
    private var preToast: Toast? = null

    /**
     * 制作并显示一个message的toast.
     *
     * @param msg 要显示的文字.
     * @param lengthLong 为true时使用 Toast.LENGTH_LONG, 否则使用 Toast.LENGTH_SHORT.
     */
    fun show( msg: String, lengthLong:Boolean) {
        return show(msg, if (lengthLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
    }

    private fun show( msg: String, duration: Int) {
        try {
            preToast?.cancel()
            val app = Utils.getApp()
            val layout: View = LayoutInflater.from(app).inflate(R.layout.toast_layout, null)
            layout.findViewById<TextView>(R.id.toast_tv)?.apply {
                this.setText(msg)
            }
            Toast(app).apply {
                // Offsets the toast 86 dp above the bottom edge.
                this.setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, SizeUtils.dp2px(86f))
                this.setDuration(duration)
                this.setView(layout)
                show()
                preToast = this
            }
        } catch (e: Exception) {
            // Covers failures such as calling from a thread without a Looper, which Toast
            // construction rejects.
            Log.d("IToast", "show-Exception: $e")
        }
    }
}
