/*
 * Fetches real-time video for a vehicle by vin and publishes it to videoMonitoringEntity.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.VideoMonitoringEntity

class VideoMonitoringModel : BaseViewModel() {
    private val serviceRepository: ServiceRepository by lazy {
        ServiceRepository()
    }
    var videoMonitoringEntity = MutableLiveData<VideoMonitoringEntity>()
    var devicesMsg = MutableLiveData<String>()
    /**取实时视频*/
    fun getRealVideo(vin:String) {
        // With showTip off, a failure surfaces only through devicesMsg, which is updated just when
        // the error message is non-null and non-empty.
        launchNet(
            showLoading = true, showTip = false, requst = { serviceRepository.getRealVideo(vin) },
            error = {
                if (it.message?.isNotEmpty() == true)
                    devicesMsg.value = it.message
            }, result = {
                videoMonitoringEntity.value = it
            })
    }
}
