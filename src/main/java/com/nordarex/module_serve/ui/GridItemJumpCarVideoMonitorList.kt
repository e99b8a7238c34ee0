/*
 * No-argument callback that calls jumpToCarVideoMonitorListActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class GridItemJumpCarVideoMonitorList(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToCarVideoMonitorListActivity()
    }
}
