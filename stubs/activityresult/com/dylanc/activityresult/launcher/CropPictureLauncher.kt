// Stand-in for the activity-result launcher library (not served here): asks a crop activity to crop
// the picture to a square into a new media-store image and hands its Uri to the callback (null when
// nothing was cropped).
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class CropPictureLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Intent, ActivityResult>(caller, ActivityResultContracts.StartActivityForResult()) {

    fun launch(input: Uri, callback: (Uri?) -> Unit) {
        val output = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
        )
        if (output == null) {
            callback(null)
            return
        }
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(input, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            .putExtra("crop", "true")
            .putExtra("aspectX", 1)
            .putExtra("aspectY", 1)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
        launchFor(intent) { callback(if (it.resultCode == Activity.RESULT_OK) output else null) }
    }
}
