/*
 * Click callback for any () -> Unit slot; invoking it changes nothing.
 */
package com.nordarex.module_serve.ui.dialog

internal object DismissClickAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
