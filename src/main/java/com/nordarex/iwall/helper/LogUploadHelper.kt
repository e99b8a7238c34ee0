/*
 * Uploads a log file through the shared repository inside a new IO-dispatcher coroutine and
 * reports the outcome to the callback. A successful result passes its authUrl, and a non-success
 * result or any thrown exception becomes an error message. Callbacks therefore run on a background
 * thread, and the caller gets no handle to cancel the upload.
 */
package com.nordarex.iwall.helper

import com.nordarex.iwall.api.RemoteVehicleControlRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogUploadHelper {
    /**
     * One instance, created with this object, serves every upload.
     */
    private val repository = RemoteVehicleControlRepository()
    
    interface UploadCallback {
        fun onSuccess(url: String)
        fun onError(message: String)
    }
    
    @JvmStatic
    fun uploadLogs(scene: String, logFile: File, callback: UploadCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = repository.upLoadFile(scene, logFile)
                if (result.isSuccess) {
                    callback.onSuccess(result.data.authUrl)
                } else {
                    callback.onError("Upload failed: ${result.code} - ${result.message}")
                }
            } catch (e: Exception) {
                callback.onError("Upload exception: ${e.message}")
            }
        }
    }
}
