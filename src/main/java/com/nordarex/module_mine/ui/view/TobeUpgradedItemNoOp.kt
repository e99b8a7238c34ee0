/*
 * A single shared lambda that does nothing when it is invoked.
 */
package com.nordarex.module_mine.ui.view

internal object TobeUpgradedItemNoOp : () -> Unit {
    override fun invoke() {
    }
}
