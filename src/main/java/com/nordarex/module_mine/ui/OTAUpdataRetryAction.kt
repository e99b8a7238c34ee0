package com.nordarex.module_mine.ui

class OTAUpdataRetryAction(private val activity: OTAUpdataActivity) : () -> Unit {
    override fun invoke() {
        // Retry calls getData again; nothing is reset first.
        activity.mViewModel.getData()
    }
}
