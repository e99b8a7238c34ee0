/*
 * Fetches one service order's detail by id and type with a loading indicator and publishes it in
 * detailEntity for observers.
 */
package com.nordarex.module_serve.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.OrderDetailEntity

class ServiceOrderDetailViewModel : BaseViewModel() {
    private val serviceRepository by lazy { ServiceRepository()}

    /**
     * Holds no value until a getDetail request succeeds; each later success replaces it.
     */
    var detailEntity  = MutableLiveData<OrderDetailEntity>()
    fun getDetail(orderId:String,orderType:String){
        launchNet(
            showLoading = true,
            requst = { serviceRepository.getServiceOrderDetail(orderId,orderType) },
            result = { detailEntity.value = it }
        )
    }

}
