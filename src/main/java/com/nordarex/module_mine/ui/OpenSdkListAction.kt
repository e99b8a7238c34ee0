/*
 * Opens the common web-view route, with SdkListRouteArgs configuring its Postcard.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.jump

//SDK列表
internal object OpenSdkListAction : () -> Unit {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(SdkListRouteArgs)
    }
}
