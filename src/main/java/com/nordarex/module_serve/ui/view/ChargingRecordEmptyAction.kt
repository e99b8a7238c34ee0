/*
 * A callback that does nothing when invoked.
 */
package com.nordarex.module_serve.ui.view

object ChargingRecordEmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
