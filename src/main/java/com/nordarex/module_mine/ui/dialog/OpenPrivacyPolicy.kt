/*
 * Postcard configurator that puts the privacy policy address from H5Url into the "url" extra for
 * the web view page.
 */
package com.nordarex.module_mine.ui.dialog

import com.nordarex.lib_common.constant.H5Url
import com.alibaba.android.arouter.facade.Postcard

internal object OpenPrivacyPolicy : Function1<Postcard, Unit> {
    override fun invoke(bundle: Postcard) {
        bundle.withString("url", H5Url.PrivacyPolicy)
    }
}
