/*
 * Wraps a result callback as a no-argument action that reports false.
 */
package com.nordarex.iwall.helper

class DownloadKeyCallback(private val block: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        block(false)
    }

}
