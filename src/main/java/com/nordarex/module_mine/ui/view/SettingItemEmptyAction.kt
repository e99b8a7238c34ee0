/*
 * An action that does nothing when invoked.
 */
package com.nordarex.module_mine.ui.view

import kotlin.Unit

object SettingItemEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
