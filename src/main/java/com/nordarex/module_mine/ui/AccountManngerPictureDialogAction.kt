/*
 * The avatar tap invokes this function object, which shows PictureDialog with a callback bound to
 * the activity.
 */
package com.nordarex.module_mine.ui

import com.nordarex.module_mine.ui.dialog.PictureDialog

internal class AccountManngerPictureDialogAction(val activity: AccountManngerActivity) : () -> Unit {
    override fun invoke() {

        PictureDialog.show(AccountManngerPictureSourceCallback(activity))

    }
}
