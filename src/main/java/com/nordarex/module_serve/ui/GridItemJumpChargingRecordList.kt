/*
 * No-argument callback that calls jumpToChargingRecordListActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class GridItemJumpChargingRecordList(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToChargingRecordListActivity()
    }
}
