/*
 * ARouter interceptor that gates navigation on the postcard's extra flag. Routes marked
 * FLAG_NEED_LOGIN continue only when DUserManagerUtils reports a login; every other route passes
 * straight through. Priority 7 sets its order among interceptors.
 */
package com.nordarex.lib_common.arouter

import android.content.Context
import com.nordarex.lib_base.utils.toast
import com.nordarex.lib_common.constant.CommonConstants
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor

@Interceptor(priority = 7)
class GlobalInterceptor : IInterceptor {

    override fun init(context: Context) {

    }

    /**
     * Each branch calls exactly one of onContinue or onInterrupt. ARouter waits for that call, so
     * a branch that made neither would leave navigation hanging until the interceptor timeout.
     */
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        when (postcard.extra) {
            // For extra == 1, a logged-out user gets a toast and navigation is interrupted.
            CommonConstants.FLAG_NEED_LOGIN -> {
                if (!DUserManagerUtils.isLogin()) {
                    toast("一键登录页面")
                    callback.onInterrupt(RuntimeException("login required"))
                } else {
                    callback.onContinue(postcard)
                }
            }
            else -> {
                callback.onContinue(postcard)
            }
        }
    }
}
