/*
 * Adapts a Boolean callback into a cancel action that reports false when invoked.
 */
package com.nordarex.iwall.helper

internal class AuthorizeDownLoadCancel(
    private val block: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = block(false)
}
