/*
 * Stateless no-op () -> Unit callback; invoking it has no effect.
 */
package com.nordarex.module_serve.ui.view

object ServeOrderItemEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
