/*
 * Click action that only closes the dialog; the close icon uses it.
 */
package com.nordarex.lib_common.ui.dialog

internal class DismissDialogAction(private val dialog: CarGroupDialog) :
        () -> Unit {
        override fun invoke() {
            dialog.dismiss()
        }
    }
