/*
 * Click handler that calls UpdateHelper.checkUpdate with true on each click.
 */
package com.nordarex.module_mine.ui

import com.nordarex.lib_common.ui.update.UpdateHelper

internal object UpdateCheckAction : () -> Unit {
    override fun invoke() {
        UpdateHelper.checkUpdate(true)
    }
}
