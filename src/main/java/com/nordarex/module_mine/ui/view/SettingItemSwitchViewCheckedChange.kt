/*
 * Stateless checked-change callback whose empty body discards the incoming checked value.
 */
package com.nordarex.module_mine.ui.view

internal object SettingItemSwitchViewCheckedChange: (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
    }
}
