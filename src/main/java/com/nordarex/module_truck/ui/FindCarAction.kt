/*
 * Click action that logs the tap and asks the view model to find the car.
 */
package com.nordarex.module_truck.ui

import com.nordarex.iwall.helper.DKLOG

internal class FindCarAction(private val fragment: TruckFragment) : () -> Unit {
    override fun invoke() {
        DKLOG("findCar click")
        fragment.mViewModel.findCar()
    }
}
