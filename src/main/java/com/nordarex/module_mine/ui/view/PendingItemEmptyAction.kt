/*
 * A no-op callback for any place that needs a () -> Unit action but should do nothing.
 */
package com.nordarex.module_mine.ui.view

private object PendingItemEmptyAction: () -> Unit {

    override fun invoke() { }
}
