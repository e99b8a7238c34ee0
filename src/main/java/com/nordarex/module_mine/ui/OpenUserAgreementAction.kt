/*
 * Opens the common web-view route, with UserAgreementRouteArgs configuring its Postcard.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

//用户协议
internal object OpenUserAgreementAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(UserAgreementRouteArgs)
    }
}
