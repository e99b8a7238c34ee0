package com.nordarex.module_mine.ui.dialog

import com.nordarex.lib_common.constant.H5Url
import router.RouteBundle

/**
 * Only fills the route bundle; OpenWebView passes it to jump.
 */
internal object OpenPrivacyPolicy : Function1<RouteBundle, Unit> {
    override fun invoke(bundle: RouteBundle) {
        bundle.putString("url", H5Url.privacyPolicy)
    }
}
