/*
 * Stateless click callback whose empty body performs no action when invoked.
 */
package com.nordarex.module_mine.ui.view

internal object SettingItemSwitchViewClick:()->Unit {
    override fun invoke() {
    }
}
