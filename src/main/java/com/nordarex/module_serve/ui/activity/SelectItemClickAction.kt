/*
 * Wraps another no-argument callback and forwards each invocation to it unchanged.
 */
package com.nordarex.module_serve.ui.activity

private class SelectItemClickAction(
    private val click: () -> Unit
) : () -> Unit {
    override fun invoke() {
        click()
    }
}
