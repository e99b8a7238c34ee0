// Stand-in for the activity-result launcher library (not served here): lets the user pick an image
// and hands its Uri to onSuccess (nothing when none was picked). Picking content needs no
// permission, so the two permission callbacks are never called.
package com.dylanc.activityresult.launcher

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class PickContentLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<String, Uri?>(caller, ActivityResultContracts.GetContent()) {

    fun launchForImage(onSuccess: (Uri) -> Unit, onDenied: () -> Unit, onExplainRequest: () -> Unit) =
        launchFor("image/*") { uri -> if (uri != null) onSuccess(uri) }
}
