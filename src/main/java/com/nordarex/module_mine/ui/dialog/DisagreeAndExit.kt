/*
 * Saves revoked consent under "isAgree", then exits the app. Writing first means the next launch
 * sees it.
 */
package com.nordarex.module_mine.ui.dialog

import com.blankj.utilcode.util.AppUtils
import com.nordarex.lib_base.utils.MMKVUtils

internal object DisagreeAndExit : Function0<Unit> {
    override fun invoke() {
        MMKVUtils.putBoolean("isAgree", false)
        AppUtils.exitApp()
    }
}
