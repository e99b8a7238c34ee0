/*
 * Callback that closes the given dialog by calling its dismiss method.
 */
package com.nordarex.module_serve.ui.dialog

internal class ItemCarDetailDismiss(
    private val dialog: SelectFleetDialog,
) : Function0<Unit> {
  override fun invoke() {
    dialog.dismiss()
  }
}
