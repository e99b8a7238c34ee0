/*
 * Deletes the local image file at the newBitmap path, then refreshes user info and stores the
 * refreshed avatar on the activity.
 */
package com.nordarex.module_mine.ui

import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.nordarex.lib_common.interfaces.DUserManagerUtils

internal class OnActivityResultCallback (
    private val newBitmap: String,
    private val activity:AccountManngerActivity
) : () -> Unit {

    override fun invoke() {
        // A deletion failure is only logged, so the user-info refresh below still runs.
        try {
            FileUtils.delete(newBitmap)
        } catch (e: Exception) {
            Log.e("AvatarDebug", "cropImageUri-Exception: ", e)
        }
        // The activity's avatar is assigned only inside the refresh callback, not right after the
        // call is made.
        DUserManagerUtils.updateUserInfo {
            activity.avatar = DUserManagerUtils.userInfo?.avatar.toString()
            Log.e("AvatarDebug", "avatar----------" + activity.avatar);
        }
    }
}
