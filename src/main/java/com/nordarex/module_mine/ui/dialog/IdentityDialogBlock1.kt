package com.nordarex.module_mine.ui.dialog

/**
 * Default selection callback of the dialog; does nothing.
 */
class IdentityDialogBlock1 :(Int)->Unit{
    /**
     * Every value, including types other than 1 and 2, is discarded.
     */
    override fun invoke(p1: Int) {
        invokeOper(p1)
    }

    fun invokeOper(p1: Int) {

    }
}
