package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url
import route.RouteBundle

internal object UnRegisterUrlBundle : Function1<RouteBundle, Unit> {

    override fun invoke(p1: RouteBundle) {
        // The URL is read from H5Url on every call, not kept at construction.
        p1.withString("url", H5Url.unRegisterAccount)
    }
}
