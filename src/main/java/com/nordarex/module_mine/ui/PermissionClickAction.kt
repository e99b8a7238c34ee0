/*
 * Click handler that starts PermissionManngeActivity through ActivityUtils, with no login check.
 */
package com.nordarex.module_mine.ui

import com.blankj.utilcode.util.ActivityUtils

internal object PermissionClickAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(PermissionManngeActivity::class.java)
    }
}
