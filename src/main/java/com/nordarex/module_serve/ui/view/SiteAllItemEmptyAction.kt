/*
 * Stateless no-op () -> Unit callback; invoking it has no effect.
 */
package com.nordarex.module_serve.ui.view

object SiteAllItemEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
