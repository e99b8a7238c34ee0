// Stand-in for the activity-result launcher library (not served here): asks the system to turn
// Bluetooth on and tells the callback whether it was turned on.
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

class EnableBluetoothLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<Intent, ActivityResult>(caller, ActivityResultContracts.StartActivityForResult()) {

    fun launch(callback: (Boolean) -> Unit) =
        launchFor(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) { callback(it.resultCode == Activity.RESULT_OK) }
}
