/*
 * Routes the password row: the verify-code screen when a password exists, otherwise the
 * set-password screen flagged as coming from account management.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils
import com.alibaba.android.arouter.launcher.ARouter

internal object PasswordRouteAction : Function0<Unit> {


    override fun invoke() {
        if (DUserManagerUtils.hasSetPassword()) {
            // 已设置密码：跳转验证码重置密码流程
            "/module_login/VerifyCodeActivity".jump(SceneExtrasBuilder)
        } else {
            // 未设置密码：直接跳转首次设置密码
            ARouter.getInstance().build("/module_login/SetPwdActivity").withBoolean("isFromAccountManager", true).navigation()
        }
    }
}
