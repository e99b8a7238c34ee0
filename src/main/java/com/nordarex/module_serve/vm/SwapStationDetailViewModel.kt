/*
 * Fetches a swap station's detail for a given position through the repository and publishes it to
 * observers through LiveData.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.ChargeStationDetail

class SwapStationDetailViewModel : BaseViewModel() {
    private val serviceRepository by lazy { ServiceRepository()}
    var detailEntity=MutableLiveData<ChargeStationDetail>()
    /**
     * The error callback gets true when the request fails and false on success; on success it runs
     * before detailEntity is updated.
     */
    fun getDetail(stationId: String,lat:String,lng:String,error:(Boolean)->Unit){
        launchNet(
            true,
            requst = { serviceRepository.getSwapStationDetail(stationId,lat,lng) },
            error = { error(true)},
            result = {
                error(false)
                detailEntity.value=it
            }
        )
    }
}
