package com.nordarex.lib_base.utils

import com.blankj.utilcode.util.ThreadUtils

object ToastHelper {
    /**
     * Posts to the UI thread.
     */
    fun show(msg: String, lengthLong: Boolean = false) = ThreadUtils.runOnUiThread {
        IToast.show( msg, lengthLong) }
}
