/*
 * Routes to the web view page, with ThirdListRouteBlock adding its url argument.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

internal object ThirdListJumpAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(ThirdListRouteBlock)
    }
}
