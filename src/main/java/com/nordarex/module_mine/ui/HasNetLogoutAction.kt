/*
 * Runs the logout through the shared hasNet helper, with LogoutAction as its argument.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.helper.hasNet

internal class HasNetLogoutAction(
    private val activity: SettingActivity
) : () -> Unit {
    override fun invoke() {
        hasNet(LogoutAction(activity))
    }
}
