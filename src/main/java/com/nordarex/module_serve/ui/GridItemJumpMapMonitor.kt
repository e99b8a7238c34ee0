/*
 * No-argument callback that calls jumpToMapMonitorActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class GridItemJumpMapMonitor(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToMapMonitorActivity()
    }
}
