/*
 * Loads a vehicle's share list into sharedList and cancels single share records, both through
 * MineRepository calls run by launchNet.
 */
package com.nordarex.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_mine.api.MineRepository
import com.nordarex.module_mine.entity.VehicleSharedList

/**
 *     desc   : 共享列表
 */
class SharedTruckListViewModel : BaseViewModel() {
    private val mineRepository: MineRepository by lazy { MineRepository() }

    var sharedList = MutableLiveData<VehicleSharedList>()

    //取消共享
    fun cancelShare(vin: String, recordId: String, callback: (Boolean) -> Unit) {
        // The callback receives true from the result block and false from the error block, so the
        // caller chooses whether to reload the list afterwards.
        launchNet(true, requst = {
            mineRepository.cancelShare(recordId)
        }, result = {
            callback(true)
        }, error = {
            callback(false)
        })
    }

    //共享列表
    fun shareListByVin(vin: String, mobileId: String) {
        launchNet(true, requst = {
            mineRepository.shareListByVin(vin, mobileId)
        }, result = {
            sharedList.value = it
        })
    }
}
