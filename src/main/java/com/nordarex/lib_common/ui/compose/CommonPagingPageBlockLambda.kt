/*
 * Wraps a block with no arguments and runs it each time it is invoked.
 */
package com.nordarex.lib_common.ui.compose

internal class CommonPagingPageBlockLambda(
    val block: () -> Unit
) : () -> Unit {
    override fun invoke() {
        block.invoke()
    }
}
