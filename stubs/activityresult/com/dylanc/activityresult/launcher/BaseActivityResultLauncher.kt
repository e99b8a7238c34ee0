// Stand-in for the activity-result launcher library (not served here): a launcher registered, when
// it is made, on the activity or fragment given to it (registerForActivityResult); launch starts the
// contract's activity and hands its result to the callback.
package com.dylanc.activityresult.launcher

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

open class BaseActivityResultLauncher<I, O>(
    private val caller: ActivityResultCaller,
    contract: ActivityResultContract<I, O>
) {
    private var callback: ((O) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(contract) { result ->
        val pending = callback
        callback = null
        pending?.invoke(result)
    }

    protected val context: Context
        get() = caller as? Context ?: (caller as Fragment).requireContext()

    protected fun launchFor(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
