/*
 * Provides an integer-option callback whose invoke ignores the option entirely.
 */
package com.nordarex.module_mine.ui.dialog

object PictureDialogBlock : (Int) -> Unit{
    override fun invoke(option: Int) {  }
}
