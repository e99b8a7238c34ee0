package com.nordarex.module_mine.ui.dialog

// Default result callback; ignores the selected time.
private object TimeResultCallback : (Int) -> Unit {
    /**
     * The body is empty, so any seconds value passed in, including zero or negative, is discarded.
     */
    override fun invoke(seconds: Int) {
    }
}
