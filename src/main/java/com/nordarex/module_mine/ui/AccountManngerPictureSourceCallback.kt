/*
 * Routes the dialog's choice: type 1 starts camera capture on the activity, and every other value
 * starts the gallery pick flow.
 */
package com.nordarex.module_mine.ui

/**
 * pick or take picture callback
 */
internal class AccountManngerPictureSourceCallback(val activity: AccountManngerActivity) :
    (Int) -> Unit {
    override fun invoke(type: Int) {
        if (type == 1) {
            activity.takePicture()
        } else {
            activity.pickContent()
        }

    }
}
