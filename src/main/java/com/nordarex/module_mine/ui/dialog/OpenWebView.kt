/*
 * Jumps to the common web view route, with OpenPrivacyPolicy supplying the page's "url" extra.
 */
package com.nordarex.module_mine.ui.dialog

import com.nordarex.lib_common.helper.jump

internal object OpenWebView : Function0<Unit> {
    override fun invoke() {
        "/lib_webview/CommonWebViewActivity".jump(OpenPrivacyPolicy)
    }
}
