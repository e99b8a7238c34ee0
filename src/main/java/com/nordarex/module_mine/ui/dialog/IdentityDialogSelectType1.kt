/*
 * Click callback that selects option 1 by writing to the shared Compose state that confirm later
 * reads.
 */
package com.nordarex.module_mine.ui.dialog

import androidx.compose.runtime.MutableState

class IdentityDialogSelectType1(private val selectTypeDelegate: MutableState<Int>):()->Unit{
    override fun invoke() {
        invokeSelect()
    }

    fun invokeSelect() {
        selectTypeDelegate.value = 1
    }
}
