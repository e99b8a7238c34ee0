/*
 * Navigates to the "/module_mine/Setting" route through the jump extension.
 */
package com.nordarex.module_truck.ui

import com.nordarex.lib_common.helper.jump

internal object JumpSettingAction : () -> Unit {
    override fun invoke() {
        "/module_mine/Setting".jump()
    }
}
