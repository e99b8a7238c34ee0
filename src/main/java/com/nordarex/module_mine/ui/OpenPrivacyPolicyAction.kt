/*
 * Opens the common web-view route, with PrivacyPolicyRouteArgs configuring its Postcard.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

//隐私政策
internal object OpenPrivacyPolicyAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(PrivacyPolicyRouteArgs)
    }
}
