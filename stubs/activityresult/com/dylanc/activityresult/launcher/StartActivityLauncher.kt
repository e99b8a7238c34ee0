// Stand-in for the activity-result launcher library (not served here): starts an activity and hands
// its result code and data to the callback.
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.dylanc.callbacks.Callback2

class StartActivityLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>(
        caller, ActivityResultContracts.StartActivityForResult()
    ) {

    fun launch(intent: Intent, callback: Callback2<Int, Intent?>) =
        launchFor(intent) { callback(it.resultCode, it.data) }

    fun launch(clazz: Class<out Activity>, extras: Bundle, callback: Callback2<Int, Intent?>) =
        launch(Intent(context, clazz).putExtras(extras), callback)
}
