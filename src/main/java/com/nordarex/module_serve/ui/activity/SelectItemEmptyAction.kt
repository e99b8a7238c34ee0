/*
 * Shared no-op callback for places that require an action but need none.
 */
package com.nordarex.module_serve.ui.activity

private object SelectItemEmptyAction : () -> Unit {
    override fun invoke() {

    }
}
