/*
 * Callback that forwards each invocation to the held dialog's locationClick.
 */
package com.nordarex.module_serve.ui.dialog

internal class LocationClickCallback(private val dialog: ItemCarDetailDialog) : () -> Unit {
    override fun invoke() = dialog.locationClick()
}
