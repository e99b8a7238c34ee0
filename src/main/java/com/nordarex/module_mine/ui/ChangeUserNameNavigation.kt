/*
 * Opens ChangeUserNameActivity through ActivityUtils when the nickname row is tapped.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.ActivityUtils

internal object ChangeUserNameNavigation : Function0<Unit> {

    override fun invoke() {
        ActivityUtils.startActivity(ChangeUserNameActivity::class.java)
    }
}
