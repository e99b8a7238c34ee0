package com.nordarex.module_mine.ui.dialog

// Default result callback: ignores the selected value.
private object CarAddressShortrDialogResult : (String) -> Unit {
    /**
     * Accepts any string, empty included, and has no effect.
     */
    override fun invoke(it: String) {

    }
}
