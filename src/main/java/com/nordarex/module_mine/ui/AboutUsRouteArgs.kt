package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url
import router.RouteBundle

internal object AboutUsRouteArgs : (RouteBundle) -> Unit {
    override fun invoke(it: RouteBundle) {
        // The web view route reads the page address from the "url" key.
        it.withString("url", H5Url.aboutUs)
    }
}
