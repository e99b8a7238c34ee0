/*
 * Routes the account-cancellation row. A pending cancellation opens the result screen, while
 * anything else, including no user, opens the web view with the cancellation page URL.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal object UnRegisterRouteAction : Function0<Unit> {

    override fun invoke() {
        val userInfo = DUserManagerUtils.userInfo
        if (userInfo != null && userInfo.cancellationApplying == true) {
            "/module_login/UnRegisterResultActivity".jump()
        } else {
            "/lib_webview/CommonWebViewActivity".jump(UnRegisterUrlBundle)
        }
    }
}
