/*
 * Fetches a station's charger detail through ServiceRepository via launchNet with a loading
 * indicator, then stores the result in Compose state so composables reading it recompose.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.ChargerDetailEntity

public class ChargerDetailViewModel : BaseViewModel() {
    private val serviceRepository by lazy {
        ServiceRepository()
    }

    /**
     * Holds an empty ChargerDetailEntity until the result callback in getDetail replaces it.
     */
    var datas by mutableStateOf(ChargerDetailEntity())

    fun getDetail(stationId: String) {
        launchNet(showLoading = true,
            requst = {
                serviceRepository.getChargerDetail(stationId)
            }, result = {
                datas = it
            })
    }
}
