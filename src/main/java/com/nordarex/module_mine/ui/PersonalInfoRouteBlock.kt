package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url

import com.alibaba.android.arouter.facade.Postcard

/**
 * Pairs the "url" key with H5Url.PersonalInfo in the route arguments passed to jump.
 */
internal object PersonalInfoRouteBlock : (Postcard) -> Unit {
    override fun invoke(bundle: Postcard) {
        bundle.apply {
            withString("url", H5Url.PersonalInfo)
        }
    }
}
