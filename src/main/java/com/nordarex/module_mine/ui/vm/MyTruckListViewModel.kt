/*
 * Loads three vehicle lists through MineRepository via launchNet and publishes each in its own
 * LiveData, so observers of one list are not notified when another list loads.
 */
package com.nordarex.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.lib_https.model.BaseResult
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.entity.DriverInfo
import com.nordarex.module_mine.entity.DriverVehicleList
import com.nordarex.module_mine.entity.OwnerVehicleList

class MyTruckListViewModel : BaseViewModel() {
    /**
     * Created on first use, then shared by all three loaders.
     */
    private val mineRepository: MineRepository by lazy { MineRepository() }
    var ownerVehicleList = MutableLiveData<OwnerVehicleList>()
    var driverVehicleList = MutableLiveData<DriverVehicleList>()
    /**
     * Holds a plain mutable list of DriverInfo rather than a wrapper type like the two fields
     * above.
     */
    var vehicleList = MutableLiveData<MutableList<DriverInfo>>()

    /**
     * The result lambda replaces the whole value rather than merging into it.
     */
    fun getDriverVehicleList() {
        launchNet(requst = {
            mineRepository.getDriverVehicleList()
        }, result = {
            driverVehicleList.value = it
        })
    }

    fun getOwnerVehicleList() {
        launchNet(requst = {
            mineRepository.getOwnerVehicleList()
        }, result = {
            ownerVehicleList.value = it
        })
    }

    fun getVehicleList() {
        launchNet(requst = {
            mineRepository.getVehicleList()
        }, result = {
            vehicleList.value = it
        })
    }
}
