/*
 * Puts the user-agreement page address into a route Postcard as its "url" string extra.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.constant.H5Url
import com.alibaba.android.arouter.facade.Postcard

internal object UserAgreementRouteArgs : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString("url", H5Url.UserAgreement)
    }
}
