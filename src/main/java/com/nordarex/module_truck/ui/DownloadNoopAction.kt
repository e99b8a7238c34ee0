/*
 * A no-argument callback that returns immediately and has no effect.
 */
package com.nordarex.module_truck.ui

internal object DownloadNoopAction : () -> Unit {
    override fun invoke() = Unit
}
