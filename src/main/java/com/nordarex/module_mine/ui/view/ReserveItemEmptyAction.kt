/*
 * A no-op callback that can be passed wherever a () -> Unit action is required but nothing should
 * happen.
 */
package com.nordarex.module_mine.ui.view

private object ReserveItemEmptyAction: () -> Unit {

    override fun invoke() { }
}
