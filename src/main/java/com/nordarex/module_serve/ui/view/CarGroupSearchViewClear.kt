/*
 * No-op callback: calling it has no effect, and it fits any () -> Unit slot.
 */
package com.nordarex.module_serve.ui.view

private object CarGroupSearchViewClear : () -> Unit {
    override fun invoke() {}
}
