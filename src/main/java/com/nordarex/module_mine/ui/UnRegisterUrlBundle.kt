/*
 * Puts the H5Url.UnRegisterAccount address into the "url" extra for the web view route.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url
import com.alibaba.android.arouter.facade.Postcard

internal object UnRegisterUrlBundle : Function1<Postcard, Unit> {

    override fun invoke(p1: Postcard) {
        p1.withString("url", H5Url.UnRegisterAccount)
    }
}
