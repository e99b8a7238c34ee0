package com.nordarex.lib_common.arouter

import android.content.Context
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import p0.b
import t0.a

@b(priority = 7)
class GlobalInterceptor : a {

    override fun init(context: Context) {

    }

    override fun process(postcard: o0.a, callback: q0.a) {
        when (postcard.d()) {
            // For d() == 1, a logged-in user only gets a toast and callback is never invoked.
            1 -> {
                if (DUserManagerUtils.isLogin()) {
                    "一键登录页面".toast()
                } else {
                    callback.a(postcard)
                }
            }
            else -> {
                callback.a(postcard)
            }
        }
    }
}
