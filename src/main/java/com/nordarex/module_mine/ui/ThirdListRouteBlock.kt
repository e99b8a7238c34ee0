package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url

import o0.a

/**
 * Pairs the "url" key with H5Url.thirdList in the route arguments passed to jump.
 */
internal object ThirdListRouteBlock : (a) -> Unit {
    override fun invoke(bundle: a) {
        bundle.apply {
            v0("url", H5Url.thirdList)
        }
    }
}
