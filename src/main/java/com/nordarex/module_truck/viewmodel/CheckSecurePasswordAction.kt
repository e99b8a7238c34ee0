/*
 * Suspend action that ignores its argument, of any type or null, and runs the stored block.
 */
package com.nordarex.module_truck.viewmodel

internal class CheckSecurePasswordAction(
    private val block: () -> Unit
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        block()
    }
}
