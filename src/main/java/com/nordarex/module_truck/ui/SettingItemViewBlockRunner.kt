/*
 * Wraps a no-argument lambda as a Function0 object and runs it unchanged on each invoke.
 */
package com.nordarex.module_truck.ui

internal class SettingItemViewBlockRunner(
    private val block: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        block()
    }
}
