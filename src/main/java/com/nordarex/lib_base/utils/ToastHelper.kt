package com.nordarex.lib_base.utils

import com.blankj.utilcode.util.ThreadUtils

object ToastHelper {
    /**
     * Posts to the UI thread. context is the message text, not a Context.
     */
    fun show(context: String, lengthLong: Boolean = false) = ThreadUtils.runOnUiThread {
        IToast.show( context, lengthLong) }
}
