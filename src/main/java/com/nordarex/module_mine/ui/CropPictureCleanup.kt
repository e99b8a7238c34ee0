/*
 * Deletes the temporary cropped image through the content resolver, then refreshes user info and
 * copies the refreshed avatar onto the activity.
 */
package com.nordarex.module_mine.ui

import android.net.Uri
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal class CropPictureCleanup(
    private val activity: AccountManngerActivity,
    private val uri: Uri
) : () -> Unit {

    override fun invoke() {
        activity.contentResolver?.delete(uri, null, null)
        DUserManagerUtils.updateUserInfo {
            activity.avatar = DUserManagerUtils.userInfo?.avatar.toString()
        }

    }
}
