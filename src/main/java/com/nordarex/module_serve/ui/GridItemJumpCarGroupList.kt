/*
 * No-argument callback that calls jumpToCarGroupListActivity on the held FleetFragment.
 */
package com.nordarex.module_serve.ui

private class GridItemJumpCarGroupList(
    private val fragment: FleetFragment
) : () -> Unit {
    override fun invoke() {
        fragment.jumpToCarGroupListActivity()
    }
}
