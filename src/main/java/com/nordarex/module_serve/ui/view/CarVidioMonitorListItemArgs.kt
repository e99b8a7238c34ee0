/*
 * Fills an ARouter Postcard with the vehicle row's licensePlate and vin as string extras for the
 * route being opened.
 */
package com.nordarex.module_serve.ui.view

import com.nordarex.module_serve.entity.CarGroupList

import com.alibaba.android.arouter.facade.Postcard

class CarVidioMonitorListItemArgs(
    private val data: CarGroupList.Row,
) : (Postcard) -> Unit {

    override fun invoke(it: Postcard) {
        it.withString("licensePlate", data.licensePlate)
            .withString("vin", data.vin)
    }
}
