/*
 * Puts the H5 control-log address, built from the vehicle's VIN alone, into the Postcard's "url"
 * extra. TruckPageTitleBarJump uses it for tag 0.
 */
package com.nordarex.module_truck

import com.alibaba.android.arouter.facade.Postcard
import com.nordarex.lib_common.constant.H5Url
import com.nordarex.module_truck.entity.VehicleEntity

/**
 * 控车记录
 */
internal class TruckPageControlLogUrl(private val data: VehicleEntity) : (Postcard) -> Unit {
    override fun invoke(it: Postcard) {
        it.withString(
            "url",
            H5Url.getControlLogUrl(data.baseInfo.vin)
        )
    }
}
