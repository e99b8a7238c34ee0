/*
 * Stateless dismiss callback whose empty body performs no action when invoked.
 */
package com.nordarex.module_mine.ui.view

internal object SettingItemSwitchViewDismiss: ()->Unit {
    override fun invoke() {
    }
}
