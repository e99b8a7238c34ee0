/*
 * Updates a plate number, paired with its vin, through the repository and then runs the caller's
 * callback.
 */
package com.nordarex.module_mine.ui.vm

import com.nordarex.lib_base.mvvm.vm.BaseViewModel
import com.nordarex.module_mine.api.MineRepository

class CarNumberViewModel : BaseViewModel() {
    val api by lazy {
        MineRepository()
    }

    fun updatePlateNumber(plateNumber: String, vin: String, block: () -> Unit) {
        launchNet(
            requst = {
                api.updatePlateNumber(plateNumber, vin)
            },
            result = {
                block.invoke()
            }
        )
    }
}
