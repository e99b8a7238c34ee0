package com.nordarex.lib_common.arouter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(priority = 7)
class GlobalInterceptor : IInterceptor {

    override fun init(context: Context) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when (postcard.extra) {
            // A page marked extras = 1 needs an account: with nobody logged in the route stops
            // and the one-key login page opens instead.
            1 -> {
                if (DUserManagerUtils.isLogin()) {
                    callback.onContinue(postcard)
                } else {
                    callback.onInterrupt(null)
                    ThreadUtils.runOnUiThread {
                        DUserManagerUtils.jumpQuickLoginPage(ActivityUtils.getTopActivity() as FragmentActivity)
                    }
                }
            }
            else -> {
                callback.onContinue(postcard)
            }
        }
    }
}
