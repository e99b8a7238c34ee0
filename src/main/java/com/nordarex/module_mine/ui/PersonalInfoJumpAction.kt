/*
 * Routes to the web view page, with PersonalInfoRouteBlock adding its url argument.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

internal object PersonalInfoJumpAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(PersonalInfoRouteBlock)
    }
}
