/*
 * Loads one charging station's detail through the repository into LiveData and tells the caller
 * through a callback whether loading failed.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.ChargeStationDetail

class ChargingStationDetailViewModel : BaseViewModel(){

    private val serviceRepository by lazy { ServiceRepository() }

    var detailEntity = MutableLiveData<ChargeStationDetail>()

    fun getDetail(stationId: String, lat: String, lng: String,
                  error: (isError:Boolean) -> Unit){
        // On success the callback gets false before detailEntity is set; on error it gets true and
        // detailEntity keeps its last value.
        launchNet(true, requst = {
            serviceRepository.getChargingStationDetail(stationId, lat, lng)},
            error = { error.invoke(true) },
            result = {
                error.invoke(false)
                detailEntity.value = it
            })
    }

}
