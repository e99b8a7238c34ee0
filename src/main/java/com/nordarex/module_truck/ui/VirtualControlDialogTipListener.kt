package com.nordarex.module_truck.ui

import listener.DialogListener

/**
 * A DialogListener whose OK and cancel callbacks take no action.
 */
class VirtualControlDialogTipListener : DialogListener {
    override fun onOk() {

    }

    override fun onCancel() {

    }
}
