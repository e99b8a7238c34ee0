/*
 * Callback object that does nothing when invoked; its comment marks it as the default click
 * handler.
 */
package com.nordarex.module_mine.ui.view

/**默认的空点击回调*/
private object MinItemViewNoOp : () -> Unit {
    override fun invoke() {

    }
}
