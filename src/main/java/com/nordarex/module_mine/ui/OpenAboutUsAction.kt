/*
 * Opens the common web-view route, with AboutUsRouteArgs configuring its Postcard.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

//关于我们
internal object OpenAboutUsAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(AboutUsRouteArgs)
    }
}
