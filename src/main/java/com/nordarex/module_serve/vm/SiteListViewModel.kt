/*
 * Fetches energy stations near a coordinate and stores each station type's list in a Compose state
 * map, so UI reading that map recomposes when a list arrives. Compose state flags drive
 * pull-to-refresh and the network error view, and every request, on success or failure, ends by
 * clearing refreshing.
 */
package com.nordarex.module_serve.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_serve.api.ServiceRepository
import com.nordarex.module_serve.entity.SliteListEntity

class SiteListViewModel :BaseViewModel(){
    private val api by lazy { ServiceRepository() }
    var refreshing by mutableStateOf(false)
    var stationList by mutableStateOf(SliteListEntity().stationList)
    /**
     * Keyed by stationType; a new result replaces only that type's list, so lists for other types
     * stay as they were.
     */
    val hashMap = mutableStateMapOf<Int,List<SliteListEntity.Station>>()
    /**
     * Set true only when a failure carries code -1; any other error code sets it false, and a
     * success clears it.
     */
    var showNetError by mutableStateOf(false)


    /**
     * @param lat 纬度
     * @param lng 经度
     * @param stationType 站点类型，同时作为 hashMap 的键
     */
    fun getEnergyStationList(
        lat: String,
        lng: String,
        stationType: Int) {
        launchNet(
            requst ={ api.getEnergyStationList(lat, lng,stationType) },
            error = {
                showNetError = it.code == -1
            },
            finally = {
                if (refreshing){
                    // Written only when set, so a state that is already false is not assigned
                    // again.
                    refreshing = false
                }
            },
            result = {
                showNetError = false

                hashMap[stationType] = it.stationList
            }
        )
    }
}
