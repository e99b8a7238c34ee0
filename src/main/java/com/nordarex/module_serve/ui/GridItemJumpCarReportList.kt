/*
 * No-argument callback that calls jumpToCarReportListActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class GridItemJumpCarReportList(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToCarReportListActivity()
    }
}
