/*
 * When invoked, sets the fragment's gridListData from getCheckedGridList, asking for the
 * open-monitor list only when the constructor flag isMonitorPermissionOk is true.
 */
package com.nordarex.module_serve.ui

internal class SelOpenServiceGridUpdate(
    private val fragment: FleetFragment,
    private val isMonitorPermissionOk: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.gridListData = if (isMonitorPermissionOk) {
            fragment.getCheckedGridList(isOpenMonitorServer = true)
        } else {
            fragment.getCheckedGridList(isOpenMonitorServer = false)
        }
    }
}
