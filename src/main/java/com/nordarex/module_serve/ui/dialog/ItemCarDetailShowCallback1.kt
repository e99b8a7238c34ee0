/*
 * Callback that does nothing when invoked; it has no state.
 */
package com.nordarex.module_serve.ui.dialog

internal object ItemCarDetailShowCallback1 : () -> Unit {
    override fun invoke() {
    }
}
