/*
 * Fetches a station's charging price intervals through ServiceRepository via launchNet with a
 * loading indicator, then stores the result in Compose state so composables reading it recompose.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.ChargePriceEntity

public class ChargingPriceViewModel : BaseViewModel() {
    private val serviceRepository by lazy {
        ServiceRepository()
    }

    /**
     * Holds an empty ChargePriceEntity until a result callback replaces it; a later call's result
     * overwrites the earlier one.
     */
    var chargePrice by mutableStateOf(ChargePriceEntity())

    fun getDetail(stationId: String) {
        launchNet(showLoading = true, requst = {
            serviceRepository.getChargingStationPriceInterval(stationId)
        }, result = {
            chargePrice = it
        })
    }
}
