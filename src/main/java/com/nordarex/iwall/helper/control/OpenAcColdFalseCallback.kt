/*
 * Wraps a Boolean callback as a no-argument function that reports false.
 */
package com.nordarex.iwall.helper.control

internal class OpenAcColdFalseCallback(private val block: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        block(false)
    }
}
