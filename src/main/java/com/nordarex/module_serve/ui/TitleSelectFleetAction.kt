package com.nordarex.module_serve.ui

import com.nordarex.module_serve.ui.dialog.SelectFleetDialog

/**
 * When invoked, clears the view model's belongEntListEntity and opens SelectFleetDialog. The
 * dialog's callback then refreshes the fragment's fleet permission.
 */
internal class TitleSelectFleetAction(private val fragment: FleetFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.belongEntListEntity = null
        SelectFleetDialog.show(fragment.mViewModel) {
            fragment.updateFleetPermission()
        }
    }
}
