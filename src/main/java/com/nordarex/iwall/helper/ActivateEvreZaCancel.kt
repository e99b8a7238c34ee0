/*
 * Wraps a Boolean callback as a no-argument function that always reports false.
 */
package com.nordarex.iwall.helper

internal class ActivateEvreZaCancel(
    private val block: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = block(false)
}
