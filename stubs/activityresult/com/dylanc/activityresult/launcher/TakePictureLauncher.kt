// Stand-in for the activity-result launcher library (not served here): takes a picture with the
// camera app into a new media-store image and hands its Uri to the callback (null when no picture
// was taken).
package com.dylanc.activityresult.launcher

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class TakePictureLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Uri, Boolean>(caller, ActivityResultContracts.TakePicture()) {

    fun launch(callback: (Uri?) -> Unit) {
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
        )
        if (uri == null) {
            callback(null)
            return
        }
        launchFor(uri) { taken -> callback(if (taken) uri else null) }
    }
}
