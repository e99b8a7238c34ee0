/*
 * Starts WarmHistoryListActivity. It is a stateless singleton, so one instance serves every
 * caller.
 */
package com.nordarex.module_truck.ui

import com.blankj.utilcode.util.ActivityUtils

internal object OpenWarmHistoryAction : () -> Unit {
    override fun invoke() {
        ActivityUtils.startActivity(WarmHistoryListActivity::class.java)
    }
}
