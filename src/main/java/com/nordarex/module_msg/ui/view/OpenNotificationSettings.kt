/*
 * Lets PermissionUtils.openNotifications be passed wherever a () -> Unit callback is expected.
 */
package com.nordarex.module_msg.ui.view

import com.nordarex.lib_common.helper.PermissionUtils

object OpenNotificationSettings : () -> Unit {
    override fun invoke() {
        PermissionUtils.openNotifications()
    }
}
